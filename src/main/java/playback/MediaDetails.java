package playback;

public final class MediaDetails {
}

package playback;

public final class TrackList {
}

package playback;

public final class TimelineData {
}

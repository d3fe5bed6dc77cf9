package video;

public final class VideoDimensions {
}

package audio;

public final class AudioSettings {
}

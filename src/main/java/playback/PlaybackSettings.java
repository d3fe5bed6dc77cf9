/*
 * PlayerCore compares these to decide whether listeners hear a change.
 */
package playback;

/**
 * Playback speed and pitch, both 1 unless set; settings are equal by value.
 */
public final class PlaybackSettings {

	public float speed = 1f;
	public float pitch = 1f;

	@Override
	public final boolean equals(Object other) {
		return other instanceof PlaybackSettings && ((PlaybackSettings) other).speed == speed
						&& ((PlaybackSettings) other).pitch == pitch;
	}

	@Override
	public final int hashCode() {
		// Mixes both fields the way equals compares them, e.g. the defaults 1 and 1 give 31 * h +
		// h = 32 * Float.hashCode(1f).
		return 31 * Float.hashCode(speed) + Float.hashCode(pitch);
	}
}

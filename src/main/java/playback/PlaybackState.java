/*
 * PlayerCore keeps the previous instance to compare its settings with the new one's.
 */
package playback;

/**
 * The state that the core publishes; a change is a new copy.
 */
public final class PlaybackState {

	public final PlaybackSettings settings;

	public PlaybackState(PlaybackSettings settings) {
		this.settings = settings;
	}

	public final PlaybackState withSettings(PlaybackSettings settings) {
		return new PlaybackState(settings);
	}
}

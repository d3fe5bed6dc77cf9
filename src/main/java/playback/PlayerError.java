package playback;

import com.google.android.exoplayer2.PlaybackException;

/**
 * An error of the engine, which is its cause.
 */
public final class PlayerError extends Exception {

	public PlayerError(PlaybackException cause) {
		super(cause);
	}
}

/*
 * Sits beside the ExoPlayer engine and holds the listeners, the published PlaybackState and a
 * count of posted messages. A settings change travels two ways: message 4 on internalPlayer's
 * handler reaches the engine once the application looper runs it, while updateState publishes the
 * state and notifies listeners at once. Callers increment pendingOperations before posting and
 * handleMessage decrements it, so zero means every posted change was applied.
 */
package playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.HandlerWrapper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player's state, and the internal player that applies the operations posted to it.
 */
public final class PlayerCore {

	public final ExoPlayer engine;
	/**
	 * Copy-on-write, so a callback may add or remove listeners while updateState iterates; a
	 * listener added twice is kept once.
	 */
	public final Set<Playback.Listener> listeners = new CopyOnWriteArraySet<>();
	public final InternalPlayer internalPlayer;
	public PlaybackState playbackState = new PlaybackState(new PlaybackSettings());
	/**
	 * Messages posted to the internal player and not yet handled.
	 */
	public int pendingOperations;

	public PlayerCore(ExoPlayer engine) {
		this.engine = engine;
		// Must come after the engine assignment, because InternalPlayer's handler field calls
		// engine.getApplicationLooper() as it is constructed.
		internalPlayer = new InternalPlayer();
	}

	public final void verifyThread() {
		if (Looper.myLooper() != engine.getApplicationLooper()) {
			throw new IllegalStateException("Player accessed on the wrong thread");
		}
	}

	/**
	 * Publishes the state and tells the listeners of settings that differ from the last; changes of
	 * timeline, position and entry, which the other arguments describe, the engine reports itself.
	 */
	public final void updateState(PlaybackState state, int timelineChangeReason,
					int playWhenReadyChangeReason, boolean positionDiscontinuity, boolean seekProcessed,
					int discontinuityReason, long discontinuityWindowStartPositionUs,
					int mediaEntryTransitionReason, boolean repeatCurrentEntry) {
		PlaybackState previous = playbackState;
		playbackState = state;
		// Equal by value means no call, e.g. a fresh PlaybackSettings with speed 1 and pitch 1
		// replacing the defaults.
		if (!previous.settings.equals(state.settings)) {
			for (Playback.Listener listener : listeners) {
				listener.onPlaybackSettingsChanged(state.settings);
			}
		}
	}

	/**
	 * Applies to the engine the messages posted to its handler, on the player's looper: message 4
	 * carries PlaybackSettings.
	 */
	public final class InternalPlayer implements Handler.Callback {

		public final HandlerWrapper handler = Clock.DEFAULT.createHandler(engine.getApplicationLooper(), this);

		@Override
		public final boolean handleMessage(Message message) {
			if (message.what != 4) {
				return false;
			}
			PlaybackSettings settings = (PlaybackSettings) message.obj;
			engine.setPlaybackParameters(new PlaybackParameters(settings.speed, settings.pitch));
			pendingOperations--;
			return true;
		}
	}
}

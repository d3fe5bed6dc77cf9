package playback;

import audio.AudioSettings;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import cues.CueGroupData;

import java.util.List;

import video.VideoDimensions;

/**
 * The player interface: the engine's Player, whose Commands and Events the listener gets.
 */
public interface Playback extends Player {

	/**
	 * A playlist position, as the listener's position callback gives it.
	 */
	final class Position {
	}

	/**
	 * Hears the engine through the callbacks it shares with Player.Listener, the engine's errors
	 * as PlayerError, and the core's settings changes; each callback ignores its event unless
	 * overridden.
	 */
	interface Listener extends Player.Listener {

		@Override
		default void onPlayerError(PlaybackException error) {
			onPlayerError(new PlayerError(error));
		}

		default void onPlayerError(PlayerError error) {}
		default void onAudioSettingsChanged(AudioSettings audioAttributes) {}
		default void onVideoDimensionsChanged(VideoDimensions videoSize) {}
		default void onCommandsChanged(Commands availableCommands) {}
		default void onMediaDetailsChanged(MediaDetails mediaMetadata) {}
		default void onPositionChanged(int reason, Position oldPosition, Position newPosition) {}
		default void onEvents(Events events) {}
		default void onCuesChanged(List cues) {}
		default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {}
		default void onStatusChanged(int state, boolean playWhenReadyChangeReason) {}
		default void onPlaybackSettingsChanged(PlaybackSettings playbackParameters) {}
		default void onTimelineChanged(TimelineData timeline) {}
		default void onTracksChanged(TrackList tracks) {}
		default void onMediaEntryTransition(MediaEntry mediaItem, int reason) {}
		default void onExtraDetailsChanged(MediaDetails mediaMetadata) {}
		default void onPlayerReset() {}
		default void onShuffleModeChanged(boolean shuffleModeEnabled) {}
		default void onCueGroupChanged(CueGroupData cueGroup) {}
		default void onFirstFrameShown() {}
		default void onSeekHandled() {}
		default void onReadyStateChanged(int state, boolean playWhenReady) {}
		default void onReasonChanged(int reason) {}
		default void onLoadStateChanged(int loadState) {}
		default void onPlayWhenReadyChanged(boolean playWhenReady) {}
		default void onDataCleared() {}
	}
}

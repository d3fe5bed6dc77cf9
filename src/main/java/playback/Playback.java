/*
 * Joins the engine's Player interface with an extended listener, so StreamPlayer can serve
 * wherever a Player is expected and one listener hears both the engine and the core.
 * PlayerCore.updateState drives onPlaybackSettingsChanged. The engine's own events arrive through
 * the inherited Player.Listener methods, because StreamPlayer.addListener registers each listener
 * with the forwarding player as well.
 */
package playback;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * The player interface: the engine's Player, whose Commands, Events and PositionInfo the listener
 * gets.
 */
public interface Playback extends Player {

	/**
	 * Hears the engine through the callbacks it shares with Player.Listener, and the core's settings
	 * changes; each callback ignores its event unless overridden.
	 */
	interface Listener extends Player.Listener {

		default void onAudioSettingsChanged(AudioAttributes audioAttributes) {}
		default void onVideoDimensionsChanged(VideoSize videoSize) {}
		default void onCommandsChanged(Commands availableCommands) {}
		default void onMediaDetailsChanged(MediaMetadata mediaMetadata) {}
		default void onPositionChanged(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
		default void onEvents(Events events) {}
		default void onCuesChanged(List cues) {}
		default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {}
		default void onStatusChanged(int state, boolean playWhenReadyChangeReason) {}
		/**
		 * PlayerCore.updateState calls this with the new settings, and only when they are unequal
		 * by value to the previous ones.
		 */
		default void onPlaybackSettingsChanged(PlaybackSettings playbackParameters) {}
		default void onTimelineChanged(Timeline timeline) {}
		default void onMediaEntryTransition(MediaEntry mediaItem, int reason) {}
		default void onExtraDetailsChanged(MediaMetadata mediaMetadata) {}
		default void onPlayerReset() {}
		default void onShuffleModeChanged(boolean shuffleModeEnabled) {}
		default void onCueGroupChanged(CueGroup cueGroup) {}
		default void onFirstFrameShown() {}
		default void onSeekHandled() {}
		default void onReadyStateChanged(int state, boolean playWhenReady) {}
		default void onReasonChanged(int reason) {}
		default void onLoadStateChanged(int loadState) {}
		default void onPlayWhenReadyChanged(boolean playWhenReady) {}
		default void onDataCleared() {}
	}
}

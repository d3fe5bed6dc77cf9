/*
 * Forwards every Player call to an ExoPlayer it builds itself, and puts a PlayerCore over that
 * same engine, so the core's handler and thread check both use the engine's application looper.
 * The extra methods translate the app's names and types into the engine's: MediaEntry lists become
 * MediaItems, and the index, position and play flag are read straight from the forwarded getters.
 */
package playback;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's player: an ExoPlayer built from the builder's context does the playing, and the core
 * keeps the state that the app posts through it.
 */
public final class StreamPlayer extends ForwardingPlayer implements Playback {

	public final PlayerCore core;

	public StreamPlayer(PlayerBuilder builder) {
		super(new ExoPlayer.Builder(builder.context).build());
		core = new PlayerCore((ExoPlayer) getWrappedPlayer());
	}

	public final void checkThread() {
		core.verifyThread();
	}

	public final void addListener(Playback.Listener listener) {
		// Registered in both places: the forwarding player relays engine events, and the core's
		// set receives onPlaybackSettingsChanged from updateState.
		super.addListener(listener);
		core.listeners.add(listener);
	}

	public final void setMediaEntries(List<MediaEntry> entries) {
		List<MediaItem> items = new ArrayList<>();
		for (MediaEntry entry : entries) {
			items.add(new MediaItem.Builder().setUri(entry.uri).build());
		}
		setMediaItems(items);
	}

	public final int getCurrentIndex() {
		return getCurrentMediaItemIndex();
	}

	/**
	 * Seeks to the position in the entry at index; the command and the repeat flag only say why.
	 */
	public final void seekTo(int index, int command, long positionMs, boolean repeatCurrent) {
		seekTo(index, positionMs);
	}

	public final long getPlaybackPosition() {
		return getCurrentPosition();
	}

	public final boolean isPlayWhenReady() {
		return getPlayWhenReady();
	}
}

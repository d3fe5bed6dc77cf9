/*
 * StreamPlayer.setMediaEntries turns each entry's URI into an engine MediaItem.
 */
package playback;

import android.net.Uri;

/**
 * One entry of the player's list: the URI of what it plays.
 */
public final class MediaEntry {

	public final Uri uri;

	public MediaEntry(Uri uri) {
		this.uri = uri;
	}

	public static final class Builder {

		public Uri uri;

		public final MediaEntry build() {
			return new MediaEntry(uri);
		}
	}
}

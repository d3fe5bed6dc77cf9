/*
 * Carries the Context from which the StreamPlayer constructor builds its ExoPlayer engine.
 */
package playback;

import android.content.Context;

public final class PlayerBuilder {

	public final Context context;
	/**
	 * Set once a player is built from this builder.
	 */
	public boolean built;

	public PlayerBuilder(Context context) {
		this.context = context;
	}
}

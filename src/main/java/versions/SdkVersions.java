package versions;

import android.os.Build;

public final class SdkVersions {

	/**
	 * True from API 33, where POST_NOTIFICATIONS became a runtime permission.
	 */
	public static boolean isLatest() {
		return Build.VERSION.SDK_INT >= 33;
	}
}

/*
 * Holds SDK level checks, so callers can gate version-specific platform calls.
 */
package versions;

import android.os.Build;

public final class SdkVersions {

	/**
	 * True from API 33 (T), where POST_NOTIFICATIONS became a runtime permission.
	 */
	public static boolean isAtLeastT() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
	}
}

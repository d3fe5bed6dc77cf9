package compat;

import android.app.Activity;

public final class ActivityHelper {

	/**
	 * Read by MainActivity before it asks for a permission; no request changes it.
	 */
	public static int requestState;

	public static final class PermissionRequester {

		public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
			activity.requestPermissions(permissions, requestCode);
		}
	}
}

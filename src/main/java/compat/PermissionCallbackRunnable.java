/*
 * Builds one result per permission, index for index, so grantResults[i] answers permissions[i]; an
 * empty array still produces a callback, with empty arrays.
 */
package compat;

import android.app.Activity;
import android.os.Process;

/**
 * Posted before API 23, where permissions are granted at install: reports each permission's grant
 * for this process to the activity under 123, the request code MainActivity asks with.
 */
public final class PermissionCallbackRunnable implements Runnable {

	public final Activity activity;
	public final String[] permissions;

	public PermissionCallbackRunnable(Activity activity, String[] permissions) {
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
	public final void run() {
		int[] grantResults = new int[permissions.length];
		for (int i = 0; i < permissions.length; i++) {
			// checkPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, the same values a
			// real request's callback receives.
			grantResults[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
		}
		activity.onRequestPermissionsResult(123, permissions, grantResults);
	}
}

package services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {

	/**
	 * Guards the starting of services; MainActivity reads it before it starts its own.
	 */
	public static final Object lock = new Object();

	public static final class ForegroundStarter {

		public static ComponentName startForegroundService(Context context, Intent intent) {
			return context.startForegroundService(intent);
		}
	}
}

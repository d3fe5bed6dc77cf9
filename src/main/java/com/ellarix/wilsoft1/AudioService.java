/*
 * Each start command makes sure the low-importance "audio" channel exists. It then puts the
 * service in the foreground with notification 1, which carries the app name as its title and is
 * marked ongoing. START_STICKY asks the system to recreate the service if it is killed.
 */
package com.ellarix.wilsoft1;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Runs alongside MainActivity's player as a foreground service, with an ongoing notification;
 * it binds nothing.
 */
public final class AudioService extends Service {

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		String name = getString(R.string.app_name);
		// From API 26 a notification needs its channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getSystemService(NotificationManager.class).createNotificationChannel(
							new NotificationChannel("audio", name, NotificationManager.IMPORTANCE_LOW));
		}
		startForeground(1, new NotificationCompat.Builder(this, "audio")
						.setSmallIcon(android.R.drawable.ic_media_play)
						.setContentTitle(name)
						.setOngoing(true)
						.build());
		return START_STICKY;
	}

	@Override
	public final void onDestroy() {
		// Passing true removes the notification as well as leaving the foreground state.
		stopForeground(true);
		super.onDestroy();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}
}

/*
 * Builds the activity and the service it started, then prints the action bar title, each menu item
 * and the notification title. For eight seconds it advances real time and looper time together and
 * reports the player's state every second. Back then stops the service, and finally the service
 * controller is destroyed.
 */
package com.ellarix.wilsoft1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.view.Menu;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import playback.StreamPlayer;

/**
 * The launcher that the README's start command runs (the tests do not): it starts the app as a
 * device would and prints what a person would see and hear of.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<AudioService> service = Robolectric.buildService(AudioService.class,
						shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		System.out.println("action bar: " + activity.getSupportActionBar().getTitle());
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("menu item: " + menu.getItem(i).getTitle());
		}
		System.out.println("notification: " + shadowOf(service.get()).getLastForegroundNotification()
						.extras.getCharSequence(Notification.EXTRA_TITLE));
		StreamPlayer player = activity.getPlayer();
		// Eighty rounds of 100 ms; printing only when tenths is a multiple of 10 gives one line
		// per second, e.g. tenths 30 prints "3 s".
		for (int tenths = 1; tenths <= 80; tenths++) {
			// Real sleep lets the engine's own threads load and decode, and idling the main looper
			// delivers their results to the player's getters.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (tenths % 10 == 0) {
				System.out.println(tenths / 10 + " s: state " + player.getPlaybackState() + " (3 is READY), playing "
								+ player.isPlaying() + ", position " + player.getCurrentPosition() + " ms"
								+ (player.getPlayerError() == null ? "" : ", error " + player.getPlayerError().getErrorCodeName()));
			}
		}
		activity.onBackPressed();
		System.out.println("Back: stopped " + shadowOf(app).getNextStoppedService().getComponent().getShortClassName());
		service.destroy();
	}
}

/*
 * Drives MainActivity under Robolectric and checks several things: the player and its single
 * stream, the foreground AudioService, each menu action, what survives recreation, and
 * PlayerCore's settings path. Main-looper work runs only when a test idles the shadow looper. The
 * engine's playback thread runs on its own, which is why the error test both idles and sleeps.
 */
package com.ellarix.wilsoft1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import playback.Playback;
import playback.PlaybackSettings;
import playback.PlayerCore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs create through resume and makes the activity visible, so the player exists and
	 * the service has been started before any test body runs.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	/**
	 * Not final, because exitAndBackStopTheService swaps in fresh activities.
	 */
	private MainActivity activity = controller.get();
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Object> heard = new ArrayList<>();

	/**
	 * getNextStartedActivity returns and removes the next recorded intent, or null when the item
	 * started none.
	 */
	private Intent select(int id) {
		activity.onOptionsItemSelected(new RoboMenuItem(id));
		return shadowOf(activity).getNextStartedActivity();
	}

	private void idle() {
		// Runs what is due on the main looper, where listener callbacks and handler messages are
		// delivered.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startPlaysTheStationBesideTheService() {
		Playback player = activity.player;
		assertSame(player, activity.playerView.getPlayer());
		assertEquals(1, player.getMediaItemCount());
		assertEquals(Uri.parse("https://panel.ondasur.example:8078/stream"), player.getMediaItemAt(0).localConfiguration.uri);
		// Repeat mode 2 is Player.REPEAT_MODE_ALL.
		assertEquals(2, player.getRepeatMode());
		assertTrue(player.getPlayWhenReady());
		assertEquals(Playback.STATE_BUFFERING, player.getPlaybackState());
		assertEquals(".AudioService", shadowOf(app).getNextStartedService().getComponent().getShortClassName());
	}

	@Test
	public void theServiceRunsInTheForegroundUntilDestroyed() {
		// Built from the intent that onCreate started, then taken through onCreate and
		// onStartCommand with flags 0 and start id 1.
		ServiceController<AudioService> service = Robolectric.buildService(AudioService.class,
						shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
		assertFalse(shadowOf(service.get()).isForegroundStopped());
		assertTrue(shadowOf(service.destroy().get()).isForegroundStopped());
	}

	@Test
	public void programadorShowsALongToast() {
		assertNull(select(R.id.programador));
		assertEquals("Una programación más de ondasur.example", ShadowToast.getTextOfLatestToast());
		// Duration 1 is Toast.LENGTH_LONG.
		assertEquals(1, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void compartirOffersTheTextInAChooser() {
		// The started intent is the chooser; the SEND intent it offers travels as its
		// EXTRA_INTENT.
		Intent send = select(R.id.compartir).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.radio"));
	}

	@Test
	public void llamarCallsOnlyWithThePermission() {
		assertNotEquals(Intent.ACTION_VIEW, select(R.id.llamar).getAction());
		assertEquals("No hay permiso para hacer llamadas", ShadowToast.getTextOfLatestToast());
		assertEquals(Manifest.permission.CALL_PHONE,
						shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);

		// After the grant, the same item starts an intent carrying a tel: URI.
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		assertEquals("tel:+595900000001", select(R.id.llamar).getDataString());
	}

	@Test
	public void whatsappSendsTheTextOnlyWhereInstalled() {
		assertNull(select(R.id.whatsapp));
		assertEquals("WhatsApp no está instalado", ShadowToast.getTextOfLatestToast());

		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.whatsapp";
		// A ResolveInfo for exactly that SENDTO intent, package included, makes the package
		// manager report the messaging app as installed.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO,
						Uri.parse("smsto:+595900000001")).setPackage("com.whatsapp"), info);
		assertEquals("Este es mi mensaje de WhatsApp", select(R.id.whatsapp).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void exitAndBackStopTheService() {
		select(R.id.exit);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Round one checks what exit did; round two checks Back on the activity built at the end
		// of round one.
		for (int i = 0; i < 2; i++) {
			assertEquals(".AudioService", shadowOf(app).getNextStoppedService().getComponent().getShortClassName());
			assertTrue(activity.isFinishing());
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			activity.onBackPressed();
		}
	}

	@Test
	public void recreationKeepsPositionAndPlayFlag() throws InterruptedException {
		activity.player.setPlayWhenReady(false);
		activity.player.seekTo(0, 5000);
		// Taken before recreating, since the old activity's onDestroy releases that player.
		Thread playback = activity.player.core.engine.getPlaybackLooper().getThread();
		MainActivity recreated = controller.recreate().get();
		// onDestroy stopped the service and released the old player, whose thread ends.
		assertNotNull(shadowOf(app).getNextStoppedService());
		playback.join(5000);
		assertFalse(playback.isAlive());
		// The recreated activity restores the saved position and play flag rather than the
		// defaults.
		assertEquals(5000, recreated.playbackPosition);
		assertFalse(recreated.playWhenReady);
	}

	@Test
	public void newSettingsReachTheEngineAndTheListeners() {
		PlayerCore core = activity.player.core;
		activity.player.addListener(new Playback.Listener() {
			@Override
			public void onPlaybackSettingsChanged(PlaybackSettings settings) {
				heard.add(settings);
			}
		});
		PlaybackSettings settings = new PlaybackSettings();
		settings.speed = 2f;
		// As onCreate posts settings that differ; after that they are the same, and it posts none.
		assertFalse(core.playbackState.settings.equals(settings));
		// Counts the message before sending it, so handleMessage's decrement brings the count back
		// to zero.
		core.pendingOperations++;
		core.internalPlayer.handler.obtainMessage(4, settings).sendToTarget();
		// updateState notifies the listener at once, before the posted message runs; the engine's
		// speed changes only when idle() handles message 4.
		core.updateState(core.playbackState.withSettings(settings), Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED,
				Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, false, false, Player.DISCONTINUITY_REASON_INTERNAL,
				C.TIME_UNSET, C.INDEX_UNSET, false);
		idle();
		assertEquals(2f, activity.player.getPlaybackParameters().speed, 0f);
		assertEquals(0, core.pendingOperations);
		// Exactly one call, since updateState notifies only when the settings differ.
		assertEquals(List.of(settings), heard);
		assertTrue(core.playbackState.settings.equals(settings));
	}

	@Test
	public void listenersHearTheEngineAndItsErrors() throws InterruptedException {
		activity.player.addListener(new Playback.Listener() {
			@Override
			public void onRepeatModeChanged(int repeatMode) {
				heard.add(repeatMode);
			}

			@Override
			public void onPlayerError(PlaybackException error) {
				heard.add(error);
			}
		});
		activity.player.setRepeatMode(1);
		idle();
		assertEquals(List.of(1), heard);
		// Nothing serves the stream in this run, so the engine fails and says so.
		for (int i = 0; i < 300 && heard.size() < 2; i++) {
			// Up to 300 rounds of 100 ms of looper time plus 20 ms of real time, so the playback
			// thread can fail and its error can reach the main looper.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(heard.get(1) instanceof PlaybackException);
	}

	@Test
	public void thePlayerRefusesOtherThreads() throws Exception {
		// Runs checkThread on a new thread; its IllegalStateException comes back from get()
		// wrapped in an ExecutionException.
		FutureTask<Void> call = new FutureTask<>(activity.player::checkThread, null);
		new Thread(call).start();
		try {
			call.get();
			fail();
		}
		catch (ExecutionException refused) {
			assertTrue(refused.getCause() instanceof IllegalStateException);
		}
		// On the test thread, which runs the main looper, the same check passes.
		activity.player.checkThread();
	}
}

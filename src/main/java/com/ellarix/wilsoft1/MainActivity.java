/*
 * Plays a single audio stream. onCreate starts AudioService, builds a one-entry playlist from a
 * fixed stream URL, builds the StreamPlayer, attaches it to the PlayerControlView, and prepares it
 * with repeat-all. The fields playbackPosition and playWhenReady carry state across recreation:
 * onSaveInstanceState fills them from the player, and onRestoreInstanceState reads them back and
 * applies them to the player that onCreate already built. The options menu offers an info toast, a
 * share chooser, a phone call guarded by CALL_PHONE, a messaging intent and an exit item. Back,
 * exit and onDestroy all stop AudioService. All of the Playback.Listener callbacks have empty
 * bodies.
 */
package com.ellarix.wilsoft1;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.video.VideoSize;

import compat.PermissionCallbackRunnable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import playback.MediaEntry;
import playback.Playback;
import playback.PlaybackSettings;
import playback.PlaybackState;
import playback.PlayerBuilder;
import playback.PlayerCore;
import playback.StreamPlayer;

import versions.SdkVersions;

public final class MainActivity extends AppCompatActivity implements Playback.Listener {

	/**
	 * Declare el playWhenReady para que pueda ser accedido desde todo el
	 * archivo.
	 */
	public boolean playWhenReady = true;
	/**
	 * Usar para restaurar el estado del player.
	 */
	public long playbackPosition;
	/**
	 * Built in onCreate and released in onDestroy, and the other lifecycle methods read it on the
	 * assumption that onCreate has already run.
	 */
	public StreamPlayer player;
	/**
	 * Filled once in onCreate with one entry for each URL and handed to the player as its
	 * playlist.
	 */
	public ArrayList<MediaEntry> mediaItems;
	public PlayerControlView playerView;

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		Log.d("MainActivity",
						"onBackPressed called"); //Imprimir el mensaje en Logcat

		// Detener y destruir el servicio
		Intent intent = new Intent(this, AudioService.class);
		// The service is stopped before finish so audio does not go on after the user leaves with
		// back.
		stopService(intent);

		// Desactivar la actividad
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Iniciar el servicio
		Intent intent = new Intent(this, AudioService.class);
		// From API 26 the foreground start is used, and the platform then requires the service to
		// call startForeground shortly after it starts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForegroundService(intent);
		}
		else {
			startService(intent);
		}

		// Crear la lista de elementos multimedia
		mediaItems = new ArrayList<>();

		String[] urls = new String[] {
						"https://panel.ondasur.example:8078/stream"};
		// Agregar elementos multimedia a la lista
		for (int i = 0; i < urls.length; i++) {
			MediaEntry.Builder builder = new MediaEntry.Builder();
			// A null URL gives a null uri instead of reaching Uri.parse.
			builder.uri = urls[i] == null ? null : Uri.parse(urls[i]);
			MediaEntry mediaItem = builder.build();
			mediaItems.add(mediaItem);
		}

		PlayerBuilder playerBuilder = new PlayerBuilder(this);
		// checkState throws IllegalStateException if this builder was already used, and setting
		// built keeps the same builder from making a second player.
		Assertions.checkState(!playerBuilder.built);
		playerBuilder.built = true;
		player = new StreamPlayer(playerBuilder);

		// PlayerControlView - configuración del reproductor

		playerView = findViewById(R.id.player);

		// New default settings, compared below with what the player core holds now.
		PlaybackSettings playbackSettings = new PlaybackSettings();
		player.checkThread();
		PlayerCore core = player.core;
		core.verifyThread();
		// Aplicar los parámetros de reproducción solo si cambiaron
		if (!core.playbackState.settings.equals(playbackSettings)) {
			PlaybackState playbackState = core.playbackState.withSettings(playbackSettings);
			// The pending count is raised along with the message queued on the internal player's
			// handler, and the message carries the settings as its object.
			core.pendingOperations++;
			core.internalPlayer.handler.obtainMessage(4, playbackSettings).sendToTarget();
			// The new state is published at once, with the listed change reasons and with unset
			// time and index values.
			core.updateState(playbackState, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED,
							Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, false, false,
							Player.DISCONTINUITY_REASON_INTERNAL, C.TIME_UNSET, C.INDEX_UNSET, false);
		}
		player.addListener(this);
		// With REPEAT_MODE_ALL the one-entry playlist starts again from its first item when it
		// ends.
		player.setRepeatMode(Player.REPEAT_MODE_ALL);
		playerView.setPlayer(getPlayer());

		getPlayer().setMediaEntries(mediaItems);

		getPlayer().prepare();
		// On a fresh start playbackPosition still holds its default 0, so this seeks to the start
		// of the current entry.
		player.seekTo(player.getCurrentIndex(),
						Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
						playbackPosition,
						false);
		// playWhenReady starts as true, so playback begins as soon as the player is ready.
		getPlayer().setPlayWhenReady(
						playWhenReady);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		Log.d("MainActivity",
						"onDestroy called"); //Imprimir el mensaje en Logcat
		// Detener y destruir el servicio
		Intent intent = new Intent(this, AudioService.class);
		stopService(intent);
		// The player is released last, and the field must not be used after this.
		player.release();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		Toast toast;
		// Each handled case breaks out of the switch, and the method still returns the result of
		// super.
		switch (item.getItemId()) {
			case R.id.programador :
				toast = Toast.makeText(this,
								"Una programación más de ondasur.example",
								Toast.LENGTH_LONG);
				toast.show();
				break;
			case R.id.compartir :
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(
								Intent.EXTRA_TEXT,
								"Compartir con amigos para descargar desde GooglePlay  https://play.google.com/store/apps/details?id=com.example.radio");
				sendIntent.setType("text/plain");
				Intent shareIntent = Intent.createChooser(sendIntent, null);
				startActivity(shareIntent);
				break;
			case R.id.llamar :
				// Starts at -1 and is set in both branches before it is tested.
				int result = -1;
				if (!SdkVersions.isAtLeastT() && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS,
								Manifest.permission.CALL_PHONE)) {
					NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
					boolean areNotificationsEnabled = true;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						// From API 24 NotificationManagerCompat answers directly.
						areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
					}
					else {
						AppOpsManager manager = (AppOpsManager) getSystemService(
										Context.APP_OPS_SERVICE);
						ApplicationInfo appInfo = getApplicationInfo();
						String pkg = getApplicationContext().getPackageName();
						int uid = appInfo.uid;
						// Reads the OP_POST_NOTIFICATION field and calls checkOpNoThrow through
						// reflection, and any failure is ignored, which leaves
						// areNotificationsEnabled at its true default.
						try {
							Class<?> appOpsClass = Class.forName(
											AppOpsManager.class.getName());
							Method checkOpNoThrowMethod = appOpsClass.getMethod(
											"checkOpNoThrow", Integer.TYPE, Integer.TYPE,
											String.class);
							Field opPostNotificationValue = appOpsClass.getDeclaredField(
											"OP_POST_NOTIFICATION");
							int value = (Integer) opPostNotificationValue.get(
											Integer.class);
							areNotificationsEnabled = ((Integer) checkOpNoThrowMethod.invoke(
											manager, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
						}
						catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException |
									 InvocationTargetException | IllegalAccessException |
									 RuntimeException ignored) {
						}
					}
					result = areNotificationsEnabled ? PackageManager.PERMISSION_GRANTED :
									PackageManager.PERMISSION_DENIED;
				}
				else {
					// Checks the permission for this process's own pid and uid, and returns
					// PERMISSION_GRANTED or PERMISSION_DENIED.
					result = checkPermission(Manifest.permission.CALL_PHONE, Process.myPid(),
									Process.myUid());
				}
				if (result == PackageManager.PERMISSION_GRANTED) {
					// ACTION_VIEW on a tel: URI opens a dialer with the number filled in.
					Intent callPhone = new Intent(Intent.ACTION_VIEW, Uri.parse(
									"tel:+595900000001"));
					startActivity(callPhone);
				}
				else {
					Toast.makeText(this, "No hay permiso para hacer llamadas", Toast.LENGTH_LONG)
									.show();
					String[] permissions = new String[] {Manifest.permission.CALL_PHONE};
					int requestCode = 123;
					// Índices de los permisos que no se deben pedir
					HashSet<Integer> skipped = new HashSet<>();
					// An empty permission name throws IllegalArgumentException before any request
					// is made.
					if (TextUtils.isEmpty(permissions[0])) {
						throw new IllegalArgumentException("Permission request for permissions "
										+ Arrays.toString(permissions) + " must not contain null or empty values");
					}
					if (!SdkVersions.isAtLeastT() && TextUtils.equals(permissions[0],
									Manifest.permission.POST_NOTIFICATIONS)) {
						skipped.add(0);
					}
					// skipped holds at most index 0, so size is 0 or 1, and at 0 the original
					// array is used as it is.
					int size = skipped.size();
					String[] remaining;
					if (size > 0) {
						remaining = new String[1 - size];
					}
					else {
						remaining = permissions;
					}
					if (size > 0) {
						if (size == 1) {
							// When the only permission is skipped, the break leaves the switch
							// without requesting anything.
							break;
						}
						if (!skipped.contains(0)) {
							remaining[0] = permissions[0];
						}
					}
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// On API 23 and later the request runs with code 123, and its answer comes
						// back through the activity's permission-result callback.
						requestPermissions(permissions, requestCode);
					}
					else {
						// Below API 23 a runnable posted to the main looper gets the remaining
						// array.
						new Handler(Looper.getMainLooper()).post(new PermissionCallbackRunnable(this, remaining));
					}
				}
				break;
			case R.id.whatsapp :
				// Crear un Intent para abrir la aplicación de WhatsApp
				Intent whatsappIntent = new Intent(Intent.ACTION_SENDTO);
				whatsappIntent.setData(Uri.parse("smsto:+595900000001"));
				// Setting the package limits the smsto intent to that one app, so resolveActivity
				// returns null when it is not installed.
				whatsappIntent.setPackage("com.whatsapp");
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Este es mi mensaje de WhatsApp");

				// Verificar si el Intent se puede resolver correctamente
				if (whatsappIntent.resolveActivity(getPackageManager()) != null) {
					// Iniciar la aplicación de WhatsApp
					startActivity(whatsappIntent);
				}
				else {
					// WhatsApp no está instalado
					Toast.makeText(this, "WhatsApp no está instalado", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.exit :
				// Does the same as back, and after finish also kills this process by its own pid.
				super.onBackPressed();
				Log.d("MainActivity", "onBackPressed called"); //Imprimir el mensaje en Logcat
				// Detener y destruir el servicio de audio
				Intent intent = new Intent(this, AudioService.class);
				stopService(intent);
				// Desactivar la actividad
				finish();
				// Liberar recursos
				Process.killProcess(Process.myPid());
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getLong and getBoolean give 0 and false when the keys are missing.
		playbackPosition = savedInstanceState.getLong("playback_position");
		playWhenReady = savedInstanceState.getBoolean("play_when_ready");
		// onCreate has already applied the fields' defaults, so the restored values go to the
		// player here.
		player.seekTo(player.getCurrentIndex(), Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
						playbackPosition, false);
		player.setPlayWhenReady(playWhenReady);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The position is read from the player when saving, not from the field, so it matches the
		// current playback.
		outState.putLong("playback_position", getPlayer().getPlaybackPosition());
		outState.putBoolean("play_when_ready",
						getPlayer().isPlayWhenReady());
	}

	public final StreamPlayer getPlayer() {
		return this.player;
	}

	/**
	 * This and the following listener callbacks have empty bodies, so player events do not change
	 * the activity.
	 */
	@Override
	public final void onAudioSettingsChanged(AudioAttributes audioAttributes) {
	}

	@Override
	public final void onVideoDimensionsChanged(VideoSize videoSize) {
	}

	@Override
	public final void onPlayerError(PlaybackException error) {
	}

	@Override
	public final void onCommandsChanged(Playback.Commands availableCommands) {
	}

	@Override
	public final void onMediaDetailsChanged(MediaMetadata mediaMetadata) {
	}

	@Override
	public final void onPositionChanged(int reason, Playback.PositionInfo oldPosition, Playback.PositionInfo newPosition) {
	}

	@Override
	public final void onEvents(Playback.Events events) {
	}

	@Override
	public final void onCuesChanged(List cues) {
	}

	@Override
	public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
	}

	@Override
	public final void onStatusChanged(int state, boolean playWhenReadyChangeReason) {
	}

	@Override
	public final void onPlaybackSettingsChanged(PlaybackSettings playbackParameters) {
	}

	@Override
	public final void onTimelineChanged(Timeline timeline) {
	}

	@Override
	public final void onTracksChanged(Tracks tracks) {
	}

	@Override
	public final void onMediaEntryTransition(MediaEntry mediaItem, int reason) {
	}

	@Override
	public final void onExtraDetailsChanged(MediaMetadata mediaMetadata) {
	}

	@Override
	public final void onPlayerReset() {
	}

	@Override
	public final void onShuffleModeChanged(boolean shuffleModeEnabled) {
	}

	@Override
	public final void onCueGroupChanged(CueGroup cueGroup) {
	}

	@Override
	public final void onRepeatModeChanged(int repeatMode) {
	}

	@Override
	public final void onLoadingChanged(boolean isLoading) {
	}

	@Override
	public final void onFirstFrameShown() {
	}

	@Override
	public final void onSeekHandled() {
	}

	@Override
	public final void onIsPlayingChanged(boolean playing) {
	}

	@Override
	public final void onReadyStateChanged(int state, boolean playWhenReady) {
	}

	@Override
	public final void onReasonChanged(int reason) {
	}

	@Override
	public final void onPlaybackStateChanged(int playbackState) {
	}

	@Override
	public final void onSurfaceSizeChanged(int width, int height) {
	}

	@Override
	public final void onLoadStateChanged(int loadState) {
	}

	@Override
	public final void onPlayWhenReadyChanged(boolean playWhenReady) {
	}

	@Override
	public final void onDataCleared() {
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflates menu_main, whose item ids are handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.menu_main,
						menu);
		return super.onCreateOptionsMenu(menu);
	}
}

/*
 * Robolectric tests of push handling, from broadcast to notification. The push helper sends a GCM
 * receive broadcast, checks that the receiver started GcmIntentService, runs the service on the
 * test thread, and returns the notification it posted. The tests cover an ordinary message with a
 * picture and a sound, the setting that silences ordinary sounds, deleted-message pushes, and the
 * flag a special message sets.
 */
package com.mivovo.abrajhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aMessageIsNotifiedWithTitleTextPictureAndTheOrdinarySound() throws Exception {
		// The picture URL is fetched through the stub web host, which gives the notification its
		// large icon.
		Notification shown = push("message", "هلال رمضان الليلة", "URLPIC", "http://pics.example/pics/push.png");
		assertEquals(app.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("هلال رمضان الليلة", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertNotNull(shown.getLargeIcon());
		assertEquals(sound(R.raw.notify_tone), shown.sound);
		assertEquals(MainActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		// Read with a default of true, so false proves an ordinary message wrote the "getmessage"
		// flag as false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("getmessage", true));
	}

	@Test
	public void theSettingSilencesOrdinaryPushesButNotTheSpecialSound() throws Exception {
		MainActivity main = TestSupport.launch();
		shadowOf(main).clickMenuItem(R.id.settings);
		MyPreferenceActivity settings = TestSupport.open(MyPreferenceActivity.class, main);
		@SuppressWarnings("deprecation")
		CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("updates_interval");
		assertTrue(sound.isChecked());
		// Clicks the first row of the settings list, which toggles the check box.
		settings.getListView().performItemClick(null, 0, 0);
		assertFalse(sound.isChecked());

		// With the setting off, an ordinary push is silent, while SpecialRingrone=true still plays
		// special_tone.
		assertNull(push("message", "بدون صوت").sound);
		assertEquals(sound(R.raw.special_tone), push("message", "خاص", "SpecialRingrone", "true").sound);
	}

	@Test
	public void deletedMessagesPostNothingAndASpecialMessageIsRemembered() throws Exception {
		// A deleted_messages push posts no notification, so the helper returns null.
		assertNull(push("message_type", "deleted_messages", "message", "x"));
		push("message", "رسالة خاصة", "SPECIALMESSAGE", "true");
		// Read with a default of false, so true proves the SPECIALMESSAGE push wrote the flag.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("getmessage", false));
	}

	/** Sends a GCM broadcast and runs the service the receiver started; returns what it posted. */
	private Notification push(String... extras) throws Exception {
		// Started first because the service may fetch a picture over HTTP.
		TestSupport.startWebHost();
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
		// Arguments pair up as key and value; an odd count fails on the missing value.
		for (int i = 0; i < extras.length; i += 2) {
			gcm.putExtra(extras[i], extras[i + 1]);
		}
		app.sendBroadcast(gcm);
		TestSupport.idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// Calls onHandleIntent directly, so the work is finished before the notification is read.
		Robolectric.buildIntentService(GcmIntentService.class, started).create().get().onHandleIntent(started);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID);
		// Clears posted notifications, so a later call in the same test reads only its own
		// notification or null.
		notifications.cancelAll();
		return shown;
	}

	private static Uri sound(int raw) {
		// Builds the android.resource URI for a raw sound from the package and the resource id,
		// for comparison with the notification's sound.
		return Uri.parse("android.resource://com.mivovo.abrajhoroscope/" + raw);
	}
}

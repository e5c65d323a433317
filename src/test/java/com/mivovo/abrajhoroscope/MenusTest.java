/*
 * Robolectric tests of the options menus of an AbrajTable sign screen and of the main screen. They
 * check the intents each item starts, the dialogs it shows, and the analytics hit it logs, reading
 * the hits back from the log under Tracker.LOG_TAG.
 */
package com.mivovo.abrajhoroscope;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	@Test
	public void aScreensMenuSharesMailsAndExitsLoggingEachEventUnderTheScreensName() {
		// The two extras AbrajTable reads; the name extra reappears as the screen name in the
		// logged hit.
		Intent aries = new Intent().putExtra("AndroidListViewActivity.x", 1)
				.putExtra("AndroidListViewActivity.borj", "برج الحمل");
		AbrajTable table = Robolectric.buildActivity(AbrajTable.class, aries).setup().get();

		shadowOf(table).clickMenuItem(R.id.share);
		// On this screen, share goes straight to a chooser with the store link, without the main
		// screen's question dialog.
		assertEquals(table.getString(R.string.googleplay), chosen(table).getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(lastHit().contains("screen=صفحة برج الحمل {t=event, ec=share, ea=share}"));

		shadowOf(table).clickMenuItem(R.id.contactus);
		Intent mail = chosen(table);
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] {table.getString(R.string.mymail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(lastHit().contains("ec=contactus"));

		// Exit here asks nothing: it starts the home screen and finishes at once.
		shadowOf(table).clickMenuItem(R.id.exit);
		Intent home = shadowOf(table).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(table.isFinishing());
		assertTrue(lastHit().contains("ec=exit"));
	}

	@Test
	public void theMainMenuAsksBeforeExitAndOffersWhatsAppOrTelegram() throws Exception {
		MainActivity main = TestSupport.launch();
		shadowOf(main).clickMenuItem(R.id.exit);
		// The main screen's exit only asks; until the user answers, the activity keeps running.
		assertEquals("هل تود اغلاق التطبيق؟", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(main.isFinishing());

		shadowOf(main).clickMenuItem(R.id.share);
		AlertDialog tell = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.tellfriends), shadowOf(tell).getMessage().toString());
		assertTrue(lastHit().contains("ec=share"));
		// The positive button sends the text with both store links through a chooser aimed at the
		// com.whatsapp package.
		tell.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		Intent whatsapp = chosen(main);
		assertEquals("com.whatsapp", whatsapp.getPackage());
		String text = whatsapp.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(main.getString(R.string.googleplay)) && text.contains(main.getString(R.string.itunes)));

		// The negative button tries the other messenger; with none installed under Robolectric, a
		// toast reports that.
		tell.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.idle();
		assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Takes the next activity the screen started, requires it to be a chooser, and returns the
	 * intent wrapped inside it.
	 */
	private static Intent chosen(android.app.Activity screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/**
	 * Sent hits appear in the log under Tracker.LOG_TAG in these tests, and the last entry is the
	 * newest hit.
	 */
	private static String lastHit() {
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag(Tracker.LOG_TAG);
		return hits.get(hits.size() - 1).msg;
	}
}

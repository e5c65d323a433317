/*
 * Robolectric tests of the launcher screen: what it shows once the day's feed has loaded, that
 * push registration posts only once across two starts, and when the rating prompt appears and when
 * it stops. Each test starts the app through TestSupport, which also runs the stub web host that
 * answers the app's network calls.
 */
package com.mivovo.abrajhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The README's start: prints what the first screen shows once the day's feed has loaded. */
	@Test
	public void startShowsFourPagesAndTheDaysReadings() throws Exception {
		MainActivity main = TestSupport.launch();
		Toolbar toolbar = main.findViewById(R.id.toolbar_elevated);
		ViewPager pager = main.findViewById(R.id.pager);
		String[] pages = {"برجك اليوم", "الابراج", "الابراج الصينية", "عالم الابراج"};
		assertEquals("برجك اليوم", toolbar.getTitle().toString());
		assertEquals(pages.length, pager.getAdapter().getCount());
		System.out.println("Toolbar: " + toolbar.getTitle());
		for (int i = 0; i < pages.length; i++) {
			assertEquals(pages[i], pager.getAdapter().getPageTitle(i));
			System.out.println("Page " + (i + 1) + ": " + pager.getAdapter().getPageTitle(i));
		}
		// Lets the feed download and its result handling finish, so today's readings are filled in
		// before they are read.
		TestSupport.finishBackgroundWork();
		BorjakDay today = TestSupport.page(main, 0, BorjakDay.class);
		System.out.println("Today (" + today.dateborj + "):");
		for (String reading : today.abrajyoom2) {
			System.out.println("  " + reading);
		}
		// The first reading must match the text of the stub feed's first entry.
		assertEquals("الجدي: يوم مناسب لترتيب اولوياتك في العمل.", today.abrajyoom2[0]);
		// The other pages only need to be attached once they are turned to.
		assertTrue(TestSupport.page(main, 1, Abraj.class).isAdded());
		assertTrue(TestSupport.page(main, 2, Chinese.class).isAdded());
		assertTrue(TestSupport.page(main, 3, Garbi.class).isAdded());
	}

	@Test
	public void firstStartPostsOneRegistrationAndTheNextPostsNone() throws Exception {
		// Robolectric gives each test fresh preferences, so the first launch here finds no id and
		// registers.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		TestSupport.launch();
		TestSupport.finishBackgroundWork();
		// The id GCM returned on the first start; the second start finds it and must leave it
		// unchanged.
		String id = prefs.getString(MainActivity.PROPERTY_REG_ID, "");
		TestSupport.launch();
		TestSupport.finishBackgroundWork();
		assertEquals(id, prefs.getString(MainActivity.PROPERTY_REG_ID, ""));
		// The exact form body MainActivity posts; appname, country and codepush are
		// CommonUtilities values.
		String posted = "regId=" + URLEncoder.encode(id, "UTF-8") + "&appname=brj16&country=sa&codepush=7";
		// Exactly one matching line in the stub host's registrations file shows that the second
		// start posted nothing.
		assertEquals(1, Files.readAllLines(Paths.get("stubs/web/registrations.txt"), StandardCharsets.UTF_8)
				.stream().filter(posted::equals).count());
	}

	@Test
	public void ratingPromptOnTheSixthStartLaterBringsItBackAndNoEndsIt() throws Exception {
		// The first five starts show nothing, and the sixth shows the rating prompt.
		AlertDialog prompt = promptAfter(6);
		prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		TestSupport.idle();
		// The seventh start settles "later" by counting from 0 again.
		prompt = promptAfter(7);
		// The negative button is the final answer: seven more starts add no dialog, so the latest
		// dialog is still this prompt.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.idle();
		for (int run = 1; run <= 7; run++) {
			TestSupport.launch();
			assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
		}
	}

	/**
	 * Launches starts-1 times expecting no new dialog, then once more expecting a new one with the
	 * getrank message. Comparing against the latest dialog from before the loop ignores earlier
	 * prompts.
	 */
	private static AlertDialog promptAfter(int starts) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		for (int run = 1; run < starts; run++) {
			TestSupport.launch();
			assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		}
		TestSupport.launch();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, prompt);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.getrank),
				shadowOf(prompt).getMessage().toString());
		return prompt;
	}
}

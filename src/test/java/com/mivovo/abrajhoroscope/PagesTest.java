/*
 * Robolectric tests that taps on each pager page open the right screen and the right asset page.
 * Every tap first passes the page's interstitial ad through TestSupport.tapPastAd.
 * TestSupport.open then builds the started activity, and assertPage checks both the URL the
 * WebView loaded and the asset's heading. The last test shows that a tap waits for the ad to
 * close.
 */
package com.mivovo.abrajhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovo.abrajhoroscope.model.VersionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	@Test
	public void aSignListsItsSixTopicsAndATopicOpensItsPage() throws Exception {
		MainActivity main = TestSupport.launch();
		Abraj signs = TestSupport.page(main, 1, Abraj.class);
		// The tapped picture decides the sign; imageView10 must open the list whose title is
		// asserted next.
		TestSupport.tapPastAd(signs.getView().findViewById(R.id.imageView10));
		AbrajTable table = TestSupport.open(AbrajTable.class, main);
		assertEquals("برج الجدي", table.getTitle());
		RecyclerView list = table.findViewById(R.id.home_recyclerview);
		// Six topic rows, bound from VersionModel.jady in order, as the check on row 5 confirms.
		assertEquals(6, list.getAdapter().getItemCount());
		assertEquals(VersionModel.jady[5], ((TextView) TestSupport.row(list, 5)).getText().toString());
		TestSupport.row(list, 2).performClick();
		// Row 2 opens page 3 of the sign's folder, because pages count from 1.
		assertPage(TestSupport.open(HtmlFiles.class, table), "jadi/3.html", VersionModel.jady[2]);
	}

	@Test
	public void aChineseSignOpensWithItsPictureAndPage() throws Exception {
		MainActivity main = TestSupport.launch();
		Chinese chinese = TestSupport.page(main, 2, Chinese.class);
		TestSupport.tapPastAd(chinese.getView().findViewById(R.id.imageView6));
		BorjakDayChinese snake = TestSupport.open(BorjakDayChinese.class, main);
		assertEquals("برج الثعبان", snake.getTitle());
		ImageView picture = snake.findViewById(R.id.imagein);
		// getCreatedFromResId tells which drawable resource the image was loaded from.
		assertEquals(R.drawable.toaban, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertPage(snake, "chinaese/thoaban.html", "برج الثعبان");
	}

	@Test
	public void worldTopicsAndSpecialListsOpenAbrajWorldOnTheirPages() throws Exception {
		MainActivity main = TestSupport.launch();
		RecyclerView world = TestSupport.page(main, 3, Garbi.class).getView()
				.findViewById(R.id.dummyfrag_scrollableview);
		// The world page has one row per VersionModel.data entry.
		assertEquals(VersionModel.data.length, world.getAdapter().getItemCount());
		TestSupport.tapPastAd(TestSupport.row(world, 2));
		AbrajWorld topic = TestSupport.open(AbrajWorld.class, main);
		assertEquals(VersionModel.data[2], topic.getTitle());
		assertPage(topic, "world/3.html", VersionModel.data[2]);

		// Row 6 is not a plain topic: it opens WorldSpecial, which has a list of its own.
		TestSupport.tapPastAd(TestSupport.row(world, 6));
		WorldSpecial moon = TestSupport.open(WorldSpecial.class, main);
		assertEquals("اسرار القمر", moon.getTitle());
		RecyclerView entries = moon.findViewById(R.id.home_recyclerview);
		assertEquals(VersionModel.asrar.length, entries.getAdapter().getItemCount());
		TestSupport.row(entries, 1).performClick();
		// Started from the special list, so AbrajWorld receives that list's folder and loads
		// asrar/2.html instead of a world page.
		AbrajWorld secret = TestSupport.open(AbrajWorld.class, moon);
		assertEquals(VersionModel.asrar[1], secret.getTitle());
		assertPage(secret, "asrar/2.html", VersionModel.asrar[1]);
	}

	@Test
	public void aTapWaitsForTheLoadedInterstitialToCloseThenLoadsTheNext() throws Exception {
		MainActivity main = TestSupport.launch();
		Abraj signs = TestSupport.page(main, 1, Abraj.class);
		// The page keeps an interstitial loaded before any tap.
		assertTrue(signs.mInterstitialAd.isLoaded());
		signs.getView().findViewById(R.id.imageView1).performClick();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		// While the ad is showing, no screen has started yet.
		assertNull(shadowOf(main).getNextStartedActivity());
		ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertEquals("برج الحمل", TestSupport.open(AbrajTable.class, main).getTitle());
		// After the ad closes, the next ad is already loaded for the following tap.
		assertTrue(signs.mInterstitialAd.isLoaded());
	}

	/** The screen's WebView was asked for the asset page, which exists and shows the title. */
	static void assertPage(Activity screen, String asset, String title) throws Exception {
		// Robolectric's WebView renders nothing, so the asset is read directly to check its h2
		// heading.
		WebView page = screen.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
		try (InputStream in = screen.getAssets().open(asset)) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + title + "</h2>"));
		}
	}
}

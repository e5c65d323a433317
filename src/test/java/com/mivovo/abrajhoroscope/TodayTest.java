/*
 * Robolectric tests of today's horoscope: readings from the stub feed reaching BorjakElyoom
 * screens, BorjakDay's network receiver following its view, a download that finishes after the
 * screen was recreated, StackOverflowXmlParser on good and broken XML, and the share text of a
 * reading. Tests that depend on the feed wait for the download with
 * TestSupport.finishBackgroundWork before tapping.
 */
package com.mivovo.abrajhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class TodayTest {

	@Test
	public void aTappedSignShowsItsReadingFromTheFeed() throws Exception {
		MainActivity main = TestSupport.launch();
		// Waits for the feed, so the sign screens receive their readings.
		TestSupport.finishBackgroundWork();
		BorjakDay today = TestSupport.page(main, 0, BorjakDay.class);

		TestSupport.tapPastAd(today.getView().findViewById(R.id.imageView1));
		BorjakElyoom aries = TestSupport.open(BorjakElyoom.class, main);
		assertEquals("برج الحمل", aries.getTitle());
		// The reading page is built as HTML and passed to loadDataWithBaseURL, so its data string
		// holds the reading and the feed's date line.
		String page = shadowOf((WebView) aries.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("الحمل: طاقتك عالية فابدأ ما اجلته."));
		assertTrue(page.contains("الاربعاء 16 ديسمبر 2026"));
		// The sign's picture is the screen's background, not an ImageView source.
		assertEquals(R.drawable.hamalin,
				shadowOf(aries.findViewById(R.id.imagein).getBackground()).getCreatedFromResId());

		TestSupport.tapPastAd(today.getView().findViewById(R.id.imageView10));
		BorjakElyoom capricorn = TestSupport.open(BorjakElyoom.class, main);
		assertTrue(shadowOf((WebView) capricorn.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data
				.contains("الجدي: يوم مناسب لترتيب اولوياتك في العمل."));
	}

	@Test
	public void thePageKeepsOneNetworkReceiverWhileItsViewLives() throws Exception {
		MainActivity main = TestSupport.launch();
		// Page 3 is more than one page away from page 0, so the pager destroys BorjakDay's view,
		// and its receiver must be gone.
		TestSupport.page(main, 3, Garbi.class);
		assertEquals(0, networkReceivers());
		TestSupport.page(main, 0, BorjakDay.class);
		// Turning back yields exactly one receiver, not one for each time the view was created.
		assertEquals(1, networkReceivers());
	}

	@Test
	public void aDownloadOutlivingARotatedScreenStillEndsWithoutACrash() throws Exception {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions thrown on any thread are collected instead of ending the run, so a crash in
		// the late download is seen.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		CountDownLatch rotated = new CountDownLatch(1);
		// Occupies the serial executor, so BorjakDay's download, queued behind this task, cannot
		// run until after recreate().
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				rotated.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		try {
			TestSupport.startWebHost();
			ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
			BorjakDay before = TestSupport.page(main.get(), 0, BorjakDay.class);
			// Recreates the activity as a rotation would, leaving the first fragment detached
			// while its task is still pending.
			main.recreate();
			rotated.countDown();
			TestSupport.finishBackgroundWork();
			// The detached fragment still receives the result, and the test requires that with no
			// uncaught exception.
			assertEquals("الجدي: يوم مناسب لترتيب اولوياتك في العمل.", before.abrajyoom2[0]);
			assertEquals(Collections.emptyList(), crashes);
		} finally {
			// Releases the executor even after a failure, so later AsyncTasks are not stuck behind
			// the blocker.
			rotated.countDown();
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}

	private static long networkReceivers() {
		// Counts the receivers registered on the application whose class is
		// BorjakDay.NetworkReceiver.
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(wrapper -> wrapper.getBroadcastReceiver() instanceof BorjakDay.NetworkReceiver).count();
	}

	@Test
	public void theParserKeepsEachEntrysTitleAndSummaryOnly() throws Exception {
		// The feed-level title, the id, the link and the nested content are skipped; only each
		// entry's title and summary are kept.
		List<StackOverflowXmlParser.Entry> entries = parse("<feed><title>feed</title><entry><id>1</id>"
				+ "<title>one</title><link href='x'/><content><p>skip</p></content><summary>day</summary>"
				+ "</entry><entry><title>two</title></entry></feed>");
		assertEquals(2, entries.size());
		assertEquals("one", entries.get(0).title);
		assertEquals("day", entries.get(0).summary);
		assertEquals("two", entries.get(1).title);
		// The second entry has no summary, so its summary stays null.
		assertNull(entries.get(1).summary);
	}

	@Test
	public void theParserThrowsOnBrokenXml() {
		// A mismatched end tag, a document that ends inside an entry, and a root other than feed
		// each throw.
		assertThrows(XmlPullParserException.class, () -> parse("<feed><entry><title>one</entry></feed>"));
		assertThrows(XmlPullParserException.class, () -> parse("<feed><entry><title>one</title>"));
		assertThrows(XmlPullParserException.class, () -> parse("<rss></rss>"));
	}

	@Test
	public void shareSendsTheSignsNameAndReadingWithTheStoreLink() {
		// The extras BorjakElyoom reads: the sign name, the reading, the date line and the picture
		// name.
		Intent reading = new Intent().putExtra("borj", "برج الثور").putExtra("abrajyoom2", "يوم هادئ")
				.putExtra("dateborj", "اليوم").putExtra("picin", "thourin");
		BorjakElyoom taurus = Robolectric.buildActivity(BorjakElyoom.class, reading).setup().get();
		shadowOf(taurus).clickMenuItem(R.id.share);
		Intent share = shadowOf(taurus).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("برج الثور", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is Spanned: it starts with the reading and carries the store link as its first
		// URLSpan.
		Spanned text = (Spanned) share.getCharSequenceExtra(Intent.EXTRA_TEXT);
		assertTrue(text.toString().startsWith("يوم هادئ"));
		URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
		assertEquals(taurus.getString(R.string.googleplay), links[0].getURL());
	}

	private static List<StackOverflowXmlParser.Entry> parse(String xml) throws Exception {
		// Parses the string as UTF-8 bytes through the public parse().
		return new StackOverflowXmlParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
}

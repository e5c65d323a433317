/*
 * Helpers shared by the Robolectric tests. They start the stub web host on the JVM's HTTP proxy
 * port so the app's HTTP requests reach it, launch the app as the launcher would, drain background
 * and main-thread work, and walk the UI. Most helpers read Robolectric's record of started
 * activities and of the latest dialog, so calls must follow the order in which the app acts: tap
 * first, then open the screen or read the dialog.
 */
package com.mivovo.abrajhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the app as the launcher does, with the stub web host running, and taps through it. */
final class TestSupport {

	private TestSupport() {
	}

	/** Starts stubs/WebHost.java on the port the JVM's proxy setting names, unless it runs. */
	static synchronized void startWebHost() throws Exception {
		// The test JVM must have http.proxyPort set; without it, unboxing the null result throws.
		int port = Integer.getInteger("http.proxyPort");
		// A port that already accepts connections counts as the host, so one host serves every
		// test in the JVM.
		if (listening(port)) {
			return;
		}
		// Runs the single-source-file WebHost with the port and the directory it serves; its
		// output goes to target/webhost.log.
		final Process host = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/WebHost.java", String.valueOf(port), "stubs/web")
				.redirectErrorStream(true).redirectOutput(new File("target/webhost.log")).start();
		// Stops the host when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(host::destroy));
		// Polls up to 300 times at 100 ms intervals, about 30 seconds, then returns whether or not
		// the host came up.
		for (int i = 0; i < 300 && !listening(port); i++) {
			Thread.sleep(100);
		}
	}

	private static boolean listening(int port) {
		// Any successful connect means something is listening; the socket is closed at once.
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	static MainActivity launch() throws Exception {
		startWebHost();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mivovo.abrajhoroscope");
		// Starts whatever class the manifest marks as the launcher; the cast fails if that class
		// is not MainActivity.
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		return (MainActivity) Robolectric.buildActivity(start, launch).setup().get();
	}

	/** Waits for every AsyncTask started so far (they run one after another) and their results. */
	static void finishBackgroundWork() throws InterruptedException {
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this latch task runs only after
		// every task queued before it.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// A timeout after 30 seconds is not reported; the assertions that follow catch an
		// unfinished download.
		done.await(30, TimeUnit.SECONDS);
		// Runs the onPostExecute calls that the finished tasks posted to the main looper.
		idle();
	}

	static void idle() {
		// Runs everything queued on the paused main looper, including posted clicks and callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns MainActivity's pager to a page and returns that page's fragment. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T page(MainActivity main, int position, Class<T> type) {
		ViewPager pager = main.findViewById(R.id.pager);
		// Passing false turns off smooth scrolling, so idle() alone completes the switch and
		// attaches the page's fragment.
		pager.setCurrentItem(position, false);
		idle();
		// Returns the first fragment of that type; the pager also keeps neighbouring pages
		// attached.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return (T) fragment;
			}
		}
		throw new AssertionError("no page " + type.getSimpleName());
	}

	/** Taps a view: its page shows the loaded interstitial first, which is then closed. */
	static void tapPastAd(View view) {
		view.performClick();
		// The interstitial appears as an AlertDialog in these tests, and its positive button
		// closes it.
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("interstitial shown", ad);
		ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static View row(RecyclerView list, int position) {
		// A RecyclerView binds rows only after layout, so it gets a 1080x1920 size first; a row
		// outside that area has no holder and fails with a NullPointerException.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	static <T extends Activity> T open(Class<T> type, Activity from) {
		// Consumes the next started intent, so each started screen can be opened only once and in
		// order.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("started " + type.getSimpleName(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}
}

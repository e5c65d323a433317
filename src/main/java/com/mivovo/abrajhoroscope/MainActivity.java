/*
 * Builds the launcher screen: a toolbar, a ViewPager whose four fragments come from PagesAdapter,
 * and an options menu whose every choice first logs an analytics event named after it. Each
 * creation sets the screen name on the shared Tracker, lets ShareAndLike count the start, and
 * starts push registration in the background. Registration happens once, because a stored id makes
 * every later start return at once. The id comes from GCM first, is then saved in the default
 * SharedPreferences, and is then sent by a form POST to CommonUtilities.SERVER_URL.
 */
package com.mivovo.abrajhoroscope;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The launcher screen: four pages (today's horoscope, the signs, Chinese signs, world of signs).
 * Each start counts a run for the rating prompt and registers for push when no id is stored.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * The preferences key that holds the GCM id; the tests read the same key.
	 */
	static final String PROPERTY_REG_ID = "registration_id";
	private Toolbar toolbar;
	private Tracker mTracker;
	ShareAndLike makeshare;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		toolbar = findViewById(R.id.toolbar_elevated);
		setSupportActionBar(toolbar);

		ViewPager pager = findViewById(R.id.pager);
		// Page titles come from R.array.tabs, and the length of that array sets the page count.
		pager.setAdapter(new PagesAdapter(getSupportFragmentManager(),
				getResources().getStringArray(R.array.tabs)));

		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		mTracker.setScreenName("الصفحة الرئيسية");

		// Kept in a field because the menu handlers reuse it; feedback() counts this start toward
		// the rating prompt.
		makeshare = new ShareAndLike(this);
		makeshare.feedback();

		// Passes the application context because the background task may outlive this activity.
		registerForPush(getApplicationContext());
	}

	static class PagesAdapter extends FragmentPagerAdapter {
		private final String[] titles;

		PagesAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			// Every position from 3 upward returns Garbi, so a tabs array longer than four entries
			// would repeat that page.
			switch (position) {
				case 0:
					return new BorjakDay();
				case 1:
					return new Abraj();
				case 2:
					return new Chinese();
				default:
					return new Garbi();
			}
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	/**
	 * With no registration id stored, asks GCM for one off the main thread, stores it and posts it
	 * to the push server.
	 */
	private static void registerForPush(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing id reads as the default, so only a stored non-empty id ends here. A
		// registration that throws before the commit stores nothing, and the next start tries
		// again.
		if (prefs.getString(PROPERTY_REG_ID, "").length() > 0) {
			return;
		}
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					// register() blocks on the network, which is why it runs in doInBackground.
					String regid = GoogleCloudMessaging.getInstance(context).register(CommonUtilities.SENDER_ID);
					// commit() writes synchronously; on this worker thread that does not stall the
					// UI.
					prefs.edit().putString(PROPERTY_REG_ID, regid).commit();
					sendRegistrationIdToBackend(regid);
				} catch (IOException e) {
					// Both a failed GCM call and a failed or non-200 post end here, and they are
					// only logged.
					Log.e(CommonUtilities.TAG, "Push registration failed", e);
				}
				return null;
			}
		}.execute();
	}

	private static void sendRegistrationIdToBackend(String regid) throws IOException {
		// Each value is form-encoded in UTF-8; with the tests' values the body reads
		// regId=<id>&appname=brj16&country=sa&codepush=7.
		String body = "regId=" + URLEncoder.encode(regid, "UTF-8")
				+ "&appname=" + URLEncoder.encode(CommonUtilities.appname, "UTF-8")
				+ "&country=" + URLEncoder.encode(CommonUtilities.country, "UTF-8")
				+ "&codepush=" + URLEncoder.encode(CommonUtilities.codepush, "UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(CommonUtilities.SERVER_URL).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// The body must be written and the stream closed before getResponseCode(), which sends
			// the request and waits for the reply.
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, counts as a failure and
			// reaches the caller's catch.
			if (status != 200) {
				throw new IOException("Push server answered " + status);
			}
		} finally {
			// Runs on success and on failure, releasing the connection either way.
			conn.disconnect();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.share:
				// Every item logs its event before acting, so the hit is sent even when the action
				// leaves this screen.
				MoreStatistics("share");
				makeshare.TellYourFriendAbout();
				return true;
			case R.id.whatsapp:
				MoreStatistics("whatsapp");
				makeshare.ShareWhatsapp();
				return true;
			case R.id.contactus:
				MoreStatistics("contactus");
				new SendMail(this);
				return true;
			case R.id.important:
				MoreStatistics("important");
				makeshare.CompanyApps();
				return true;
			case R.id.market:
				MoreStatistics("market");
				makeshare.RatingApp();
				return true;
			case R.id.settings:
				MoreStatistics("settings");
				startActivity(new Intent(getApplicationContext(), MyPreferenceActivity.class));
				return true;
			// Asks first; on yes ShareAndLike ends the whole app.
			case R.id.exit:
				MoreStatistics("exit");
				makeshare.exit(this);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sends an event whose category and action are both whatdo; for example "share" appears as
	 * ec=share, ea=share in the tests' hit log.
	 */
	public void MoreStatistics(String whatdo) {
		mTracker.send(new HitBuilders.EventBuilder().setCategory(whatdo).setAction(whatdo).build());
	}
}

/*
 * Shows one sign's daily reading. onCreate reads the sign name, the reading, a date text and a
 * picture name from the launching intent's extras, then sets the title and image, loads a banner
 * ad and renders the texts as right-to-left HTML in a WebView. The name and reading stay in fields
 * so the share menu items can send them later. Each menu choice first logs an analytics event
 * through MoreStatistics, which uses the tracker set in onCreate.
 */
package com.mivovo.abrajhoroscope;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

@SuppressLint("NewApi")
public class BorjakElyoom extends AppCompatActivity {
	String nameborj, borjday;

	ShareAndLike makeshare;
	private Tracker mTracker;
	private Toolbar toolbar;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.borjakelyoom);
		toolbar = findViewById(R.id.toolbar_elevated);

		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		// The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home, which logs
		// the tap and closes this screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		// Load ads into Banner Ads
		AdView mAdView = findViewById(R.id.adView);

		// Devices listed here get test ads instead of live ones; this request is sent once, when
		// the screen is created.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("49A8C8A96BFA785E84A0943B28921EF3")
				.addTestDevice("8B16DE7DC783B5B62B8F6D8A77AAD068")
				.addTestDevice("A10A116DDA0050FDCA40130B5EF3C7BB")
				.addTestDevice("CE4EA4A53B59AD2E844045CFC4564D91")
				.addTestDevice("93FB216ED7D01DD3229D6BF31E61542A")
				.build();
		mAdView.loadAd(adRequest);

		// Keys: borj is the sign name, abrajyoom2 the reading, dateborj the text placed before the
		// heading, picin a drawable name; a missing key gives null.
		final Bundle extras = getIntent().getExtras();
		nameborj = extras.getString("borj");
		borjday = extras.getString("abrajyoom2");

		String dateborj = extras.getString("dateborj");
		String picin = extras.getString("picin");



		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		// The tracker comes from the application object, so all screens share it; the screen name
		// set next labels later hits with the sign name.
		mTracker = application.getDefaultTracker();
		// Set screen name.
		mTracker.setScreenName(nameborj);

		makeshare = new ShareAndLike(BorjakElyoom.this);


		// here get by string picture id.
		final int resID = getResources().getIdentifier(picin, "drawable",
				"com.mivovo.abrajhoroscope");

		// picin is looked up by name among drawables; getIdentifier returns 0 when none matches,
		// and that id is still passed to setBackgroundResource.
		ImageView imageIn = findViewById(R.id.imagein);
		imageIn.setBackgroundResource(resID);
		setTitle(nameborj);

		WebView myWebView = findViewById(R.id.webView1);
		// The default text size is 22 and the wide viewport is off, so page width follows the
		// device-width meta tag built below.
		myWebView.getSettings().setDefaultFontSize(22);
		myWebView.getSettings().setUseWideViewPort(false);


		String thecss = "<style type='text/css'>img {max-width: 95%;height:initial;} div,p,span,a {max-width: 100%;} </style>";
		String html = "<p dir=\"rtl\"><font color=\"#FF0000\"><b><span lang=\"ar-sa\" style=\"background-color: #FFFFFF\">";
		String html2 = "</span></b></font></p>";
		String htmlend = "</body></html>";
		String viewport = "<html><head>"
				+ thecss
				+ "<meta name=\"viewport\" content=\"width=device-width, width=device-width, user-scalable=no\"><body style=\"direction:rtl;\">";

		// Page order is head and style, date text, the sign name as a red bold right-to-left
		// heading, a line break, then the reading; with no base URL, about:blank is the history
		// URL.
		myWebView.loadDataWithBaseURL(
				null,
				viewport + dateborj + html + nameborj + html2 + "<br>"
						+ borjday + htmlend, "text/html", "UTF-8",
				"about:blank");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.borjak_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		// Every handled case logs an event before acting; ids not listed go to default, where the
		// superclass decides the result.
		switch (item.getItemId()) {
			default:
				result = super.onOptionsItemSelected(item);
				break;

			case android.R.id.home:
				MoreStatistics("home");
				finish();
				break;

			case R.id.settings:
				MoreStatistics("settings");
				Intent i4 = new Intent(getApplicationContext(),
						MyPreferenceActivity.class);
				startActivity(i4);

				break;

			case R.id.share:
				MoreStatistics("share " + nameborj);

				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/html");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, nameborj);
				sharingIntent.putExtra(
						android.content.Intent.EXTRA_TEXT,
						Html.fromHtml(borjday
								+ "<br><br><a href=\"https://play.google.com/store/apps/details?id=com.mivovo.abrajhoroscope\">بواسطة برجك اليوم في الاندرويد</a>"));
				startActivity(Intent.createChooser(sharingIntent,
						"شارك مع صديقك: " + nameborj));
				break;

			case R.id.whatsapp:
				MoreStatistics("whatsapp " + nameborj);

				Intent waIntent = new Intent(Intent.ACTION_SEND);
				waIntent.setType("text/plain");

				// Limiting the intent to the WhatsApp package means the chooser offers only that
				// app; the text sent is the name, a dashed separator, then the reading.
				waIntent.setPackage("com.whatsapp");
				if (waIntent != null) {
					waIntent.putExtra(Intent.EXTRA_TEXT, nameborj + " ---- "
							+ borjday);
					startActivity(Intent.createChooser(waIntent, "شارك مع"));

				} else {
					Toast.makeText(BorjakElyoom.this, "عليك تثبيت تطبيق الواتس اب قبل المشاركة",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.contactus:
				MoreStatistics("contactus");
				new SendMail(BorjakElyoom.this);
				break;

			case R.id.important:
				MoreStatistics("important");
				makeshare.CompanyApps();
				break;

			case R.id.market:
				MoreStatistics("market");
				makeshare.RatingApp();
				break;

			case R.id.exit:
				MoreStatistics("exit");
				// Starting the home screen in a new task and then finishing takes the user out of
				// the app, while only this activity is closed.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
				break;
		}
		return result;
	}

	/**
	 * Category and action carry the same string; for example, tapping share on a sign sends "share
	 * " followed by that sign name as both.
	 */
	public void MoreStatistics(String whatdo) {
		// Send an analytics event.
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(whatdo).setAction(whatdo)
				.build());
	}

	public void onResume() {
		super.onResume();
	}// onResume

	public void onPause() {
		super.onPause();
	}// onPause

	public void onDestroy() {
		super.onDestroy();
	}// onDestroy


}

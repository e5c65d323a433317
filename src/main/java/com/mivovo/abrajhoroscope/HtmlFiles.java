package com.mivovo.abrajhoroscope;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HtmlFiles extends AppCompatActivity {
	private Toolbar toolbar;
	private Tracker mTracker;

	/**
	 * Built once in onCreate and reused by the share, WhatsApp and rating menu items.
	 */
	ShareAndLike makeshare;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview2);

		// The toolbar becomes the action bar only if the layout contains it; the menu and the up
		// arrow are shown on that bar.
		toolbar = findViewById(R.id.toolbar_elevated);
		if(toolbar != null) {
			setSupportActionBar(toolbar);
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		AdView mAdView = findViewById(R.id.adView);
		// Devices with the listed ids receive test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("49A8C8A96BFA785E84A0943B28921EF3")
				.addTestDevice("8B16DE7DC783B5B62B8F6D8A77AAD068")
				.addTestDevice("A10A116DDA0050FDCA40130B5EF3C7BB")
				.addTestDevice("CE4EA4A53B59AD2E844045CFC4564D91")
				.addTestDevice("93FB216ED7D01DD3229D6BF31E61542A")
				.build();
		mAdView.loadAd(adRequest);

		Bundle extras = getIntent().getExtras();
		// getInt returns 0 for a missing key, and numborj 0 matches no branch below, so no page is
		// loaded and the WebView stays blank.
		int position = extras.getInt("AndroidListViewActivity.position");
		int numborj = extras.getInt("AndroidListViewActivity.numborj");
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		// The screen name stays set on the shared tracker, so the events sent later by MoreStatistics
		// carry it.
		mTracker.setScreenName("شرح برج");
		
		 makeshare = new ShareAndLike(HtmlFiles.this);
		// The page number is always position plus one and numborj chooses the folder; for example
		// numborj 3 with position 2 loads jawzaa/3.html. A position outside 0 to 5, or a numborj
		// outside 1 to 12, loads nothing.
		if(numborj ==1){
			if(position==0){
				openwebview(1,"hamal");
			}else if(position==1){
				openwebview(2,"hamal");
			}else if(position==2){
				openwebview(3,"hamal");
			}else if(position==3){
				openwebview(4,"hamal");
			}else if(position==4){
				openwebview(5,"hamal");
			}else if(position==5){
				openwebview(6,"hamal");
			}
		}else if(numborj ==2){
			if(position==0){
				openwebview(1,"thour");
			}else if(position==1){
				openwebview(2,"thour");
			}else if(position==2){
				openwebview(3,"thour");
			}else if(position==3){
				openwebview(4,"thour");
			}else if(position==4){
				openwebview(5,"thour");
			}else if(position==5){
				openwebview(6,"thour");
			}
		}else if(numborj ==3){
			if(position==0){
				openwebview(1,"jawzaa");
			}else if(position==1){
				openwebview(2,"jawzaa");
			}else if(position==2){
				openwebview(3,"jawzaa");
			}else if(position==3){
				openwebview(4,"jawzaa");
			}else if(position==4){
				openwebview(5,"jawzaa");
			}else if(position==5){
				openwebview(6,"jawzaa");
			}
		}else if(numborj ==4){
			if(position==0){
				openwebview(1,"saratan");
			}else if(position==1){
				openwebview(2,"saratan");
			}else if(position==2){
				openwebview(3,"saratan");
			}else if(position==3){
				openwebview(4,"saratan");
			}else if(position==4){
				openwebview(5,"saratan");
			}else if(position==5){
				openwebview(6,"saratan");
			}
		}else if(numborj ==5){
			if(position==0){
				openwebview(1,"asad");
			}else if(position==1){
				openwebview(2,"asad");
			}else if(position==2){
				openwebview(3,"asad");
			}else if(position==3){
				openwebview(4,"asad");
			}else if(position==4){
				openwebview(5,"asad");
			}else if(position==5){
				openwebview(6,"asad");
			}
		}else if(numborj ==6){
			if(position==0){
				openwebview(1,"azraa");
			}else if(position==1){
				openwebview(2,"azraa");
			}else if(position==2){
				openwebview(3,"azraa");
			}else if(position==3){
				openwebview(4,"azraa");
			}else if(position==4){
				openwebview(5,"azraa");
			}else if(position==5){
				openwebview(6,"azraa");
			}
		}else if(numborj ==7){
			if(position==0){
				openwebview(1,"mezan");
			}else if(position==1){
				openwebview(2,"mezan");
			}else if(position==2){
				openwebview(3,"mezan");
			}else if(position==3){
				openwebview(4,"mezan");
			}else if(position==4){
				openwebview(5,"mezan");
			}else if(position==5){
				openwebview(6,"mezan");
			}
		}else if(numborj ==8){
			if(position==0){
				openwebview(1,"akrab");
			}else if(position==1){
				openwebview(2,"akrab");
			}else if(position==2){
				openwebview(3,"akrab");
			}else if(position==3){
				openwebview(4,"akrab");
			}else if(position==4){
				openwebview(5,"akrab");
			}else if(position==5){
				openwebview(6,"akrab");
			}
		}else if(numborj ==9){
			if(position==0){
				openwebview(1,"kaws");
			}else if(position==1){
				openwebview(2,"kaws");
			}else if(position==2){
				openwebview(3,"kaws");
			}else if(position==3){
				openwebview(4,"kaws");
			}else if(position==4){
				openwebview(5,"kaws");
			}else if(position==5){
				openwebview(6,"kaws");
			}
		}else if(numborj ==10){
			if(position==0){
				openwebview(1,"jadi");
			}else if(position==1){
				openwebview(2,"jadi");
			}else if(position==2){
				openwebview(3,"jadi");
			}else if(position==3){
				openwebview(4,"jadi");
			}else if(position==4){
				openwebview(5,"jadi");
			}else if(position==5){
				openwebview(6,"jadi");
			}
		}else if(numborj ==11){
			if(position==0){
				openwebview(1,"dalew");
			}else if(position==1){
				openwebview(2,"dalew");
			}else if(position==2){
				openwebview(3,"dalew");
			}else if(position==3){
				openwebview(4,"dalew");
			}else if(position==4){
				openwebview(5,"dalew");
			}else if(position==5){
				openwebview(6,"dalew");
			}
		}else if(numborj ==12){
			if(position==0){
				openwebview(1,"hoot");
			}else if(position==1){
				openwebview(2,"hoot");
			}else if(position==2){
				openwebview(3,"hoot");
			}else if(position==3){
				openwebview(4,"hoot");
			}else if(position==4){
				openwebview(5,"hoot");
			}else if(position==5){
				openwebview(6,"hoot");
			}
		}



	}



	/**
	 * x is the page number inside folder. The same WebView is reconfigured on every call, so
	 * calling again just replaces the displayed page.
	 */
	public void openwebview(int x,String folder) {
		WebView wv = findViewById(R.id.webView1);
		wv.setBackgroundColor(Color.TRANSPARENT);

		// With a WebViewClient set, links tapped in the page load inside this WebView rather than
		// being handed to an external browser.
		wv.setWebViewClient(new WebViewClient());

		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.setFocusableInTouchMode(false);
	

		// The path is built by plain concatenation, so folder must match an asset directory name
		// exactly, including case.
		wv.loadUrl("file:///android_asset/" + folder + "/"+x+".html");
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	/**
	 * Each recognised item first logs an event named after itself, then acts and returns true.
	 * Unknown ids go to the superclass so its default handling still applies.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {

			// The toolbar's up arrow simply closes this screen and returns to whichever activity
			// launched it.
			case android.R.id.home:
				MoreStatistics("home");
				finish();
				handled = true;
				break;
			case R.id.settings:
				MoreStatistics("settings");
				Intent settingsIntent = new Intent(getApplicationContext(), MyPreferenceActivity.class);
				startActivity(settingsIntent);
				handled = true;
				break;

			case R.id.share:
				MoreStatistics("share");
				makeshare.ShareApp();
				handled = true;
				break;


			case R.id.whatsapp:
				MoreStatistics("whatsapp");
				makeshare.ShareWhatsapp();
				handled = true;
				break;

			case R.id.contactus:
				MoreStatistics("contactus");
				// The constructor itself opens the mail chooser; the object is not kept.
				new SendMail(HtmlFiles.this);
				handled = true;
				break;

			case R.id.market:
				MoreStatistics("market");
				makeshare.RatingApp();
				handled = true;
				break;

			// Opens the launcher in a new task so the app goes to the background, then closes only
			// this activity; other activities in the back stack remain.
			case R.id.exit:
				MoreStatistics("exit");
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
				handled = true;
				break;


			default:
				return super.onOptionsItemSelected(item);

		}
		return handled;
	}


	/**
	 * Category and action get the same label, for example "share" for both, so events are told
	 * apart only by that one word.
	 */
	public void MoreStatistics(final String whatdo) {
		mTracker.send(new HitBuilders.EventBuilder()
										.setCategory(whatdo)
										.setAction(whatdo)
										.build());
	}
	

	/**
	 * The lifecycle overrides below only delegate to the superclass and add no behaviour.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}



	
}

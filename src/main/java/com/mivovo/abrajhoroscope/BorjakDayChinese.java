/*
 * Shows one sign's page from the starting Intent's extras: borj becomes the title, picin names a
 * drawable for the image, and namex names an HTML file from the local chinaese asset folder that
 * is loaded into a WebView. A banner ad is loaded on creation, and the analytics tracker is tagged
 * with the sign name. Each options-menu item first logs an event through MoreStatistics and then
 * runs its action, mostly through ShareAndLike.
 */
package com.mivovo.abrajhoroscope;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

@SuppressLint("NewApi")
public class BorjakDayChinese extends AppCompatActivity {

    private Toolbar toolbar;
	ShareAndLike makeshare;
    private Tracker mTracker;

    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.borjakelyoom);
        //toolbar for showing
        toolbar = findViewById(R.id.toolbar_elevated);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // enable ActionBar app icon to act as up navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Look up the AdView as a resource and load a request.
		AdView mAdView = this.findViewById(R.id.adView);

		 // Marks five device IDs as test devices before the banner is loaded.
		 AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("49A8C8A96BFA785E84A0943B28921EF3")
                .addTestDevice("8B16DE7DC783B5B62B8F6D8A77AAD068")

                .addTestDevice("A10A116DDA0050FDCA40130B5EF3C7BB")
                .addTestDevice("CE4EA4A53B59AD2E844045CFC4564D91")
                .addTestDevice("93FB216ED7D01DD3229D6BF31E61542A")
                .build();
		mAdView.loadAd(adRequest);

		// The starting Intent must carry extras, because getExtras() returns null when it has
		// none.
		Bundle extras = getIntent().getExtras();
		String nameborj = extras.getString("borj");
		String namehtml = extras.getString("namex");
		String picin = extras.getString("picin");
		setTitle(nameborj);

		// Get tracker
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		// Tracker screen names carry over to later hits, so MoreStatistics events are recorded under
		// this sign.
		mTracker.setScreenName(nameborj);
        makeshare = new ShareAndLike(this);
		// Finds the drawable named by picin in this package; getIdentifier returns 0 when no
		// drawable has that name.
		int resID = getResources().getIdentifier(picin, "drawable", "com.mivovo.abrajhoroscope");

			ImageView imageIn = findViewById(R.id.imagein);
			imageIn.setImageResource(resID);

		//WebView
		WebView myWebView = findViewById(R.id.webView1);
		// Default text is enlarged to 22, and with the wide viewport off the page lays out to the
		// WebView's own width.
		myWebView.getSettings().setDefaultFontSize(22);
		myWebView.getSettings().setUseWideViewPort(false);
		myWebView.loadUrl("file:///android_asset/chinaese/" + namehtml+ ".html");



	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu action is logged through MoreStatistics before it runs.
        switch (item.getItemId()) {
            case android.R.id.home:MoreStatistics("home");
                finish();
                return true;

            case R.id.settings:MoreStatistics("settings");
                Intent i4 = new Intent(getApplicationContext(), MyPreferenceActivity.class);
                startActivity(i4);
                return true;
            case R.id.share:MoreStatistics("share");
                makeshare.ShareApp();
                return true;
            case R.id.whatsapp:MoreStatistics("whatsapp");
                makeshare.ShareWhatsapp();
                return true;
            case R.id.contactus:MoreStatistics("contactus");
                new SendMail(this);
                return true;

            case R.id.important:MoreStatistics("companyapps");
                makeshare.CompanyApps();
                return true;

            case R.id.market:MoreStatistics("market");
                makeshare.RatingApp();
                return true;

            // Brings up the home screen in a new task and finishes only this activity; other
            // activities in the back stack remain.
            case R.id.exit:MoreStatistics("exit");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Sends one event hit that uses the same text for category and action, for example "share" for
     * both.
     */
    public void MoreStatistics(String whatdo){
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(whatdo)
                .setAction(whatdo)
                .build());
    }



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

}//end class

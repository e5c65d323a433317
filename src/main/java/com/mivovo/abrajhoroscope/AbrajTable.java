/*
 * Lists the rows for one of twelve entries, chosen by the index Abraj passes in, and opens
 * HtmlFiles for a tapped row with that row's position and the same index. onCreate reads the index
 * and title from the intent and sets up the toolbar, a banner ad and an analytics tracker. It then
 * builds the row list and its adapter. Each handled options menu action goes through
 * MoreStatistics, which reports an event before the action runs.
 */
package com.mivovo.abrajhoroscope;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.mivovo.abrajhoroscope.adapter.SimpleRecyclerAdapter;
import com.mivovo.abrajhoroscope.model.VersionModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AbrajTable extends AppCompatActivity  {
	RecyclerView recyclerView;
	LinearLayoutManager linearLayoutManager;
	SimpleRecyclerAdapter adapter;
	/**
	 * Index from 1 to 12 read from the intent; kept as a field because the row click listener
	 * forwards it to HtmlFiles.
	 */
	int numborj=0;
	private Toolbar toolbar;
	/**
	 * Used by the share, whatsapp and market menu actions.
	 */
	ShareAndLike makeshare;
/**
 * Set in onCreate from the application's shared tracker; MoreStatistics needs it, so menu events
 * can only be sent after onCreate.
 */
private Tracker mTracker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table_new);

		toolbar = findViewById(R.id.toolbar_elevated);
		if(toolbar!=null){
			setSupportActionBar(toolbar);
		}
		// Expects an action bar to exist, either from the toolbar set above or from the theme.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


makeshare = new ShareAndLike(AbrajTable.this);

		AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("49A8C8A96BFA785E84A0943B28921EF3")
                .addTestDevice("8B16DE7DC783B5B62B8F6D8A77AAD068")
                .addTestDevice("A10A116DDA0050FDCA40130B5EF3C7BB")
                .addTestDevice("CE4EA4A53B59AD2E844045CFC4564D91")
                .addTestDevice("93FB216ED7D01DD3229D6BF31E61542A")
                .build();

        mAdView.loadAd(adRequest);
		// The intent must carry both extras that Abraj's DoSwitch puts. getInt returns 0 when the
		// index key is absent, which matches none of the twelve branches below.
		Bundle extras = getIntent().getExtras();
		numborj=extras.getInt("AndroidListViewActivity.x");
		String borj = extras.getString("AndroidListViewActivity.borj");
		setTitle(borj);

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();

		// The screen name stays on the tracker, so the later events from MoreStatistics carry it.
		mTracker.setScreenName("صفحة " + borj);
		recyclerView = findViewById(R.id.home_recyclerview);
		linearLayoutManager = new LinearLayoutManager(getBaseContext());
		recyclerView.setAdapter(adapter);
		// setting the layout as linear
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		List<String> row = new ArrayList<String>();
		// The loop bound comes from hamal for every index, so whichever array is chosen is read at
		// positions 0 to hamal.length - 1. With numborj = 5, row gets asad[0], asad[1] and so on.
		// An index outside 1 to 12 adds nothing and leaves the list empty.
		for (int i = 0; i < VersionModel.hamal.length; i++) {
			if (numborj == 1) {
				row.add(VersionModel.hamal[i]);

			} else if(numborj == 2){
				row.add(VersionModel.thour[i]);
			}
			else if(numborj == 3){
				row.add(VersionModel.jawzaa[i]);
			}
			else if(numborj == 4){
				row.add(VersionModel.saratan[i]);
			}
			else if(numborj == 5){
				row.add(VersionModel.asad[i]);
			}
			else if(numborj == 6){
				row.add(VersionModel.azraa[i]);
			}
			else if(numborj == 7){
				row.add(VersionModel.mezan[i]);
			}
			else if(numborj == 8){
				row.add(VersionModel.akrab[i]);
			}
			else if(numborj == 9){
				row.add(VersionModel.kaws[i]);
			}
			else if(numborj == 10){
				row.add(VersionModel.jady[i]);
			}
			else if(numborj == 11){
				row.add(VersionModel.dalew[i]);
			}
			else if(numborj == 12){
				row.add(VersionModel.hoot[i]);
			}
		}

		/* passing array to adapter */
		adapter = new SimpleRecyclerAdapter(row);
		recyclerView.setAdapter(adapter);

		// position is the row's index in row, which equals its index in the chosen array, so
		// HtmlFiles receives the pair (numborj, position).
		adapter.SetOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View v, int position) {
				Intent in = new Intent(getApplicationContext(),
						HtmlFiles.class);
				in.putExtra("AndroidListViewActivity.position", position);
				in.putExtra("AndroidListViewActivity.numborj", numborj);
				startActivity(in);
			}

		});

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every handled item logs an event first and then returns true; unhandled ids fall through
		// to the superclass.
		switch (item.getItemId()) {
			case R.id.share:
				MoreStatistics("share");
				makeshare.ShareApp();
				return true;

			case R.id.whatsapp:
				MoreStatistics("whatsapp");
				makeshare.ShareWhatsapp();
				return true;


			case R.id.contactus:
				MoreStatistics("contactus");
				new SendMail(this);
				return true;
			case R.id.market:
				MoreStatistics("market");
				makeshare.RatingApp();
				return true;
			case R.id.settings:
				MoreStatistics("settings");
				Intent i = new Intent(getApplicationContext(),
						MyPreferenceActivity.class);
				startActivity(i);
				return true;
			// Sends the user to the launcher and finishes only this screen.
			case R.id.exit:
				MoreStatistics("exit");
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
				return true;
			// The toolbar's up arrow, enabled in onCreate, closes this screen and returns to the
			// one below it.
			case android.R.id.home:
				MoreStatistics("home");
finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Uses whatdo as both category and action, so "share" fills both fields.
	 */
	public void MoreStatistics(String whatdo){
		mTracker.send(new HitBuilders.EventBuilder().setCategory(whatdo)
				.setAction(whatdo).build());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}

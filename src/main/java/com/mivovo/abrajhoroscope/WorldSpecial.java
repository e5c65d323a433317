/*
 * Lists one of two string arrays from VersionModel, chosen by the "position" extra, and opens
 * AbrajWorld for the tapped row. onCreate sets up the toolbar, the analytics screen name, an ad
 * banner and a ShareAndLike helper, then fills the RecyclerView. The options menu logs each item
 * through MoreStatistics before acting, mostly by calling ShareAndLike. whoposition is shared
 * between onCreate and the click listener, which reads it again to pick the folder extra.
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
public class WorldSpecial extends AppCompatActivity{
	RecyclerView recyclerView;
	LinearLayoutManager linearLayoutManager;
	SimpleRecyclerAdapter adapter;
	private Toolbar toolbar;
	private Tracker mTracker;
	ShareAndLike makeshare;
	
	/**
	 * 5 selects the traef array and 6 the asrar array; any other value leaves the list empty and
	 * the title unchanged.
	 */
	int whoposition;
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table_new);
		toolbar = findViewById(R.id.toolbar_elevated);
		if (toolbar != null) {
		    setSupportActionBar(toolbar);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		// Sets the screen name on the shared tracker, so events later sent through MoreStatistics
		// carry it.
		mTracker.setScreenName("صفحة طرائف او اسرار");		
		makeshare = new ShareAndLike(this);
		AdView mAdView = findViewById(R.id.adView);
	    // Ad requests from the listed devices are treated as test requests.
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice("49A8C8A96BFA785E84A0943B28921EF3")
	    .addTestDevice("8B16DE7DC783B5B62B8F6D8A77AAD068")
	    .addTestDevice("A10A116DDA0050FDCA40130B5EF3C7BB")
	    .addTestDevice("CE4EA4A53B59AD2E844045CFC4564D91")
	    .addTestDevice("93FB216ED7D01DD3229D6BF31E61542A")
	    .build();
	    mAdView.loadAd(adRequest);
		// Needs the launching intent to carry extras; if the "position" key is absent, getInt
		// yields 0, which matches neither branch below.
		whoposition = this.getIntent().getExtras().getInt("position");		
		recyclerView = findViewById(R.id.home_recyclerview);
		linearLayoutManager = new LinearLayoutManager(getBaseContext());
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setItemAnimator(new DefaultItemAnimator());	  
	    // Filled element by element from the chosen array. The click listener reads it later, so
	    // its contents must match what the adapter shows.
	    List<String> list = new ArrayList<String>();	    
	    if (whoposition == 5) {
	    	for(int i=0;i<VersionModel.traef.length;i++)	        
		          list.add(VersionModel.traef[i]);
	    	setTitle("طرائف الابراج");
	        } 
	    else if(whoposition == 6) {
	    	for(int i=0;i<VersionModel.asrar.length;i++)	        
		          list.add(VersionModel.asrar[i]);
	    	setTitle("اسرار القمر");
	    	}
	    // The adapter is created only after the list is filled, and setting it here replaces the
	    // earlier setAdapter call.
	    adapter = new SimpleRecyclerAdapter(list);
	    recyclerView.setAdapter(adapter);
	    adapter.SetOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
	
	      @Override
	      public void onItemClick(View v ,int position) {
	    	  // Mirrors the choice made in onCreate, with 5 mapping to traef and 6 to asrar.
	    	  String folderborj = null;
	    	  if (whoposition == 5) {folderborj = "traef";}	    	 
	    	  else if (whoposition == 6) {folderborj = "asrar";}
	    	  // position indexes the same list given to the adapter, so the row's text becomes
	    	  // nametable.
	    	  String nametable = list.get(position);
	    	  // AbrajWorld receives the row index, the folder key and the row text as extras.
	    	  Intent i = new Intent(getApplicationContext(), AbrajWorld.class);
	    	  i.putExtra("position", position);
	    	  i.putExtra("folderborj", folderborj);
	    	  i.putExtra("nametable",nametable);
	    	  startActivity(i);
	    	  }
		    });
	   }
	 
	@Override	
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
		}
 
	/**
	 * Each handled item sends an analytics event named after itself before acting and returns
	 * true; unknown items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.settings:
		MoreStatistics("settings");	
		Intent settingsIntent = new Intent(getApplicationContext(), MyPreferenceActivity.class);
		startActivity(settingsIntent);
		break;		
		case R.id.share:
		MoreStatistics("share");
		makeshare.ShareApp();
		break;				
		case R.id.whatsapp:
		MoreStatistics("whatsapp");	
		makeshare.ShareWhatsapp();	
		break;
		case android.R.id.home:
		MoreStatistics("home");
		finish();
		break;
		case R.id.contactus:
		MoreStatistics("contactus");
		// Constructed with this activity and not kept afterwards.
		new SendMail(this);
		break;
		case R.id.important:
		MoreStatistics("important");
		makeshare.CompanyApps();
		break;			
		case R.id.market:
		MoreStatistics("market");
		makeshare.RatingApp();
		break;
		// Unlike ShareAndLike.exit, this shows the launcher and finishes only this activity,
		// leaving the process running.
		case R.id.exit:
		MoreStatistics("exit");
		Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
		break;		
		default:
		handled = super.onOptionsItemSelected(item);
		}
	return handled;
	}
	
	// report the selected menu action to analytics
	public void MoreStatistics(String whatdo) {mTracker.send(new HitBuilders.EventBuilder().setCategory(whatdo).setAction(whatdo).build());}
	
	/**
	 * These lifecycle overrides only call through to the superclass.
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

/*
 * Shows twelve tappable image views, and each tap opens AbrajTable with an index from 1 to 12 and
 * a title string chosen by the tapped view. One interstitial ad is kept loading. A tap shows the
 * ad if it is ready and opens the chosen screen only after the ad is closed; otherwise the screen
 * opens at once. requestNewInterstitial loads the first ad while the view is built and a fresh one
 * after each close, and DoSwitch turns a view id into the launch intent.
 */
package com.mivovo.abrajhoroscope;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Abraj extends Fragment implements View.OnClickListener {
	/**
	 * Created in onCreateView, so onClick relies on the view having been built first.
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * Last chosen index, written by DoSwitch and sent as the "AndroidListViewActivity.x" extra;
	 * always 1 to 12 once set.
	 */
	Integer x=0;
	/**
	 * Last chosen title, sent with the index; AbrajTable uses it as its screen title.
	 */
	String borj="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.horoscope2, container, false);
		// Built against the host activity, so the fragment must be attached, which holds during
		// onCreateView.
		mInterstitialAd = new InterstitialAd(getActivity());

	    mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id2));

	    // Starts loading at once so an ad may be ready by the first tap; a tap never waits for an
	    // ad that is still loading.
	    requestNewInterstitial();

		// All twelve views share this fragment as their listener, and DoSwitch tells them apart by
		// id.
		View imgbut1 = rootView.findViewById(R.id.imageView1);
		imgbut1.setOnClickListener(this);

		View imgbut2 = rootView.findViewById(R.id.imageView2);
		imgbut2.setOnClickListener(this);

		View imgbut3 = rootView.findViewById(R.id.imageView3);
		imgbut3.setOnClickListener(this);

		View imgbut4 = rootView.findViewById(R.id.imageView4);
		imgbut4.setOnClickListener(this);

		View imgbut5 = rootView.findViewById(R.id.imageView5);
		imgbut5.setOnClickListener(this);

		View imgbut6 = rootView.findViewById(R.id.imageView6);
		imgbut6.setOnClickListener(this);

		View imgbut7 = rootView.findViewById(R.id.imageView7);
		imgbut7.setOnClickListener(this);

		View imgbut8 = rootView.findViewById(R.id.imageView8);
		imgbut8.setOnClickListener(this);

		View imgbut9 = rootView.findViewById(R.id.imageView9);
		imgbut9.setOnClickListener(this);

		View imgbut10 = rootView.findViewById(R.id.imageView10);
		imgbut10.setOnClickListener(this);

		View imgbut11 = rootView.findViewById(R.id.imageView11);
		imgbut11.setOnClickListener(this);

		View imgbut12 = rootView.findViewById(R.id.imageView12);
		imgbut12.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(final View view) {
        // isLoaded is false while a request is pending or after the loaded ad has been shown, so
        // in those cases the tap opens the screen directly.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            DoSwitch(view);
          		}
        

        // Once the ad is closed, load the next one and open the chosen sign
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading before opening the screen lets a later tap find a new ad ready, since
                // an interstitial that has been shown cannot be shown again.
                requestNewInterstitial();
				DoSwitch(view);

				}
        });


}

	/**
	 * Maps each of the twelve ids to its index and title (imageView3 gives x = 3) and starts
	 * AbrajTable with both extras. An id outside the twelve matches no case, and nothing opens.
	 * The extra keys must match those AbrajTable reads in onCreate.
	 */
	public void DoSwitch(View view){ switch (view.getId()) {
		case R.id.imageView1:
			x = 1;
			borj = "برج الحمل";
			// This context only names the target class; the launch itself goes through the
			// fragment's host activity.
			Intent in1 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in1.putExtra("AndroidListViewActivity.x", x);
			in1.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in1);
			break;

		case R.id.imageView2:
			x = 2;
			borj = "برج الثور";
			Intent in2 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in2.putExtra("AndroidListViewActivity.x", x);
			in2.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in2);
			break;

		case R.id.imageView3:
			x = 3;
			borj = "برج الجوزاء";
			Intent in3 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in3.putExtra("AndroidListViewActivity.x", x);
			in3.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in3);
			break;

		case R.id.imageView4:
			x = 4;
			borj = "برج السرطان";
			Intent in4 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in4.putExtra("AndroidListViewActivity.x", x);
			in4.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in4);
			break;

		case R.id.imageView5:
			x = 5;
			borj = "برج الاسد";
			Intent in5 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in5.putExtra("AndroidListViewActivity.x", x);
			in5.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in5);
			break;

		case R.id.imageView6:
			x = 6;
			borj = "برج العذراء";
			Intent in6 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in6.putExtra("AndroidListViewActivity.x", x);
			in6.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in6);
			break;

		case R.id.imageView7:
			x = 7;
			borj = "برج الميزان";
			Intent in7 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in7.putExtra("AndroidListViewActivity.x", x);
			in7.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in7);
			break;

		case R.id.imageView8:
			x = 8;
			borj = "برج العقرب";
			Intent in8 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in8.putExtra("AndroidListViewActivity.x", x);
			in8.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in8);
			break;

		case R.id.imageView9:
			x = 9;
			borj = "برج القوس";
			Intent in9 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in9.putExtra("AndroidListViewActivity.x", x);
			in9.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in9);
			break;

		case R.id.imageView10:
			x = 10;
			borj = "برج الجدي";
			Intent in10 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in10.putExtra("AndroidListViewActivity.x", x);
			in10.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in10);
			break;

		case R.id.imageView11:
			x = 11;
			borj = "برج الدلو";
			Intent in11 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in11.putExtra("AndroidListViewActivity.x", x);
			in11.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in11);
			break;

		case R.id.imageView12:
			x = 12;
			borj = "برج الحوت";
			Intent in12 = new Intent(getActivity().getApplicationContext(),
					AbrajTable.class);
			in12.putExtra("AndroidListViewActivity.x", x);
			in12.putExtra("AndroidListViewActivity.borj", borj);
			startActivity(in12);
			break;
	}

	}

	/**
	 * Builds a request that marks the listed devices as test devices and loads it into the shared
	 * interstitial. Loading is asynchronous, so isLoaded turns true only later.
	 */
	private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("49A8C8A96BFA785E84A0943B28921EF3")
                .addTestDevice("8B16DE7DC783B5B62B8F6D8A77AAD068")
                .addTestDevice("A10A116DDA0050FDCA40130B5EF3C7BB")
                .addTestDevice("CE4EA4A53B59AD2E844045CFC4564D91")
                .addTestDevice("93FB216ED7D01DD3229D6BF31E61542A")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}

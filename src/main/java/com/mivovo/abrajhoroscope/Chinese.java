/*
 * Shows twelve tappable sign images. A tap shows a loaded interstitial ad first and opens the
 * sign's page once the ad is closed, or opens the page at once when no ad is ready. onCreateView
 * creates the interstitial and starts its first load. DoSwitch maps the tapped view's id to the
 * strings passed to BorjakDayChinese, and requestNewInterstitial reloads after each close so the
 * next tap can show a fresh ad.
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

public class Chinese extends Fragment implements View.OnClickListener{

	Integer x = 0;

	String borj = "";

	/**
	 * DoSwitch overwrites these on each tap just before putting them into the intent, so they hold
	 * the last tapped sign.
	 */
	String namex, picin;
	InterstitialAd mInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.chinese, container, false);

		// The ad unit comes from a string resource; the load started here is what isLoaded checks
		// on the first tap.
		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id2));
		requestNewInterstitial();

		// All twelve images share this fragment as listener, and DoSwitch tells them apart by view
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
		// Show the interstitial if ready; the sign page opens once it is closed.
		if (mInterstitialAd.isLoaded()) {
			// When the ad shows, DoSwitch waits for onAdClosed, so the page opens only after the
			// user dismisses the ad.
			mInterstitialAd.show();
		} else {
			DoSwitch(view);
		}

		// The listener is replaced on every tap, so onAdClosed opens the page for the view tapped
		// most recently, not an earlier one.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				// A shown interstitial cannot be shown again, so a new load starts before the page
				// opens, to have an ad ready for the next tap.
				requestNewInterstitial();
				DoSwitch(view);
			}
		});

	}


	public void DoSwitch(View view) {
		// Each case sets namex, the Arabic sign name in borj and the drawable name in picin, then
		// starts BorjakDayChinese with them as extras; an id outside the twelve opens nothing.
		// picin is set on its own because it can differ from namex: for example, imageView6 gives
		// namex thoaban but picin toaban.
		switch (view.getId()) {

			case R.id.imageView1:
				namex = "faar";
				borj = "برج الفار";
				picin = "faar";
				// Every case uses the same three keys, so the opened activity gets one format
				// whichever sign is tapped.
				Intent i = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i.putExtra("namex", namex);
				i.putExtra("borj", borj);
				i.putExtra("picin", picin);
				startActivity(i);
				break;

			case R.id.imageView2:

				namex = "bakara";
				borj = "برج البقرة";
				picin = "bakara";
				Intent i2 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i2.putExtra("namex", namex);
				i2.putExtra("borj", borj);
				i2.putExtra("picin", picin);
				startActivity(i2);
				break;

			case R.id.imageView3:

				namex = "nemer";
				borj = "برج النمر";
				picin = "nemer";
				Intent i3 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i3.putExtra("namex", namex);
				i3.putExtra("borj", borj);
				i3.putExtra("picin", picin);
				startActivity(i3);
				break;

			case R.id.imageView4:

				namex = "arnab";
				borj = "برج الارنب";
				picin = "arnab";
				Intent i4 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i4.putExtra("namex", namex);
				i4.putExtra("borj", borj);
				i4.putExtra("picin", picin);
				startActivity(i4);
				break;

			case R.id.imageView5:

				namex = "tenen";
				borj = "برج التنين";
				picin = "tenen";
				Intent i5 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i5.putExtra("namex", namex);
				i5.putExtra("borj", borj);
				i5.putExtra("picin", picin);
				startActivity(i5);
				break;

			case R.id.imageView6:

				namex = "thoaban";
				borj = "برج الثعبان";
				picin = "toaban";
				Intent i6 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i6.putExtra("namex", namex);
				i6.putExtra("borj", borj);
				i6.putExtra("picin", picin);
				startActivity(i6);
				break;

			case R.id.imageView7:

				namex = "hesan";
				borj = "برج الحصان";
				picin = "hesan";
				Intent i7 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i7.putExtra("namex", namex);
				i7.putExtra("borj", borj);
				i7.putExtra("picin", picin);
				startActivity(i7);
				break;

			case R.id.imageView8:

				namex = "anza";
				borj = "برج العنزة";
				picin = "anza";
				Intent i8 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i8.putExtra("namex", namex);
				i8.putExtra("borj", borj);
				i8.putExtra("picin", picin);
				startActivity(i8);
				break;

			case R.id.imageView9:

				namex = "kerd";
				borj = "برج القرد";
				picin = "kerd";
				Intent i9 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i9.putExtra("namex", namex);
				i9.putExtra("borj", borj);
				i9.putExtra("picin", picin);
				startActivity(i9);
				break;

			case R.id.imageView10:

				namex = "deek";
				borj = "برج الديك";
				picin = "deek";
				Intent i10 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i10.putExtra("namex", namex);
				i10.putExtra("borj", borj);
				i10.putExtra("picin", picin);
				startActivity(i10);
				break;

			case R.id.imageView11:

				namex = "kalb";
				borj = "برج الكلب";
				picin = "kalb";
				Intent i11 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i11.putExtra("namex", namex);
				i11.putExtra("borj", borj);
				i11.putExtra("picin", picin);
				startActivity(i11);
				break;

			case R.id.imageView12:

				namex = "khanzer";
				borj = "برج الخنزير";
				picin = "khanzeer";
				Intent i12 = new Intent(getActivity()
						.getApplicationContext(),
						BorjakDayChinese.class);
				i12.putExtra("namex", namex);
				i12.putExtra("borj", borj);
				i12.putExtra("picin", picin);
				startActivity(i12);
				break;
		}
	}

	/**
	 * The same test devices as the banner get test interstitials; this runs from onCreateView and
	 * again after each ad close.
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

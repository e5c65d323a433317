package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the ads SDK's interstitial (not served here, and an ad service): loadAd makes it
 * loaded at once, show() shows a plain placeholder dialog, and closing that leaves it unloaded and
 * calls the current listener's onAdClosed. No ad is fetched.
 */
public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		// May be set again here; the SDK throws IllegalStateException on a second set.
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		// Loaded at once; the SDK loads asynchronously.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle(adUnitId)
				.setMessage("إعلان")
				.setPositiveButton("إغلاق", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						loaded = false;
						if (adListener != null) {
							adListener.onAdClosed();
						}
					}
				}).show();
	}
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener (not served here): the one event the app handles.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}
}

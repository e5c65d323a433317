package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics Tracker (not served here): keeps the screen name and writes each hit,
 * with that screen name, to the log under the tag "GAv4". Nothing is sent.
 */
public class Tracker {
	public static final String LOG_TAG = "GAv4";
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i(LOG_TAG, trackingId + " screen=" + screenName + " " + hit);
	}
}

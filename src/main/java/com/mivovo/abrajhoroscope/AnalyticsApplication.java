/*
 * Keeps one analytics Tracker for the whole process and creates it only when a screen first asks
 * for it.
 */
package com.mivovo.abrajhoroscope;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: holds the one Tracker that every screen sets its name on and sends its
 * events to.
 */
public class AnalyticsApplication extends Application {
	private Tracker mTracker;

	/**
	 * Synchronized so that two first calls on different threads cannot each create a tracker;
	 * every later call returns the same instance.
	 */
	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(this).newTracker(CommonUtilities.TAG);
		}
		return mTracker;
	}
}

/*
 * Shows the settings screen built from R.xml.preferences through the deprecated framework
 * PreferenceActivity API, and the annotation silences the deprecation warning.
 */
package com.mivovo.abrajhoroscope;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: the "updates_interval" check box, whether ordinary pushes sound, vibrate and flash.
 */
public class MyPreferenceActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}

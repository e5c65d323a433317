package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's banner (not served here, and an ad service): a plain placeholder
 * strip that shows once an ad is loaded. No ad is fetched.
 */
public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	/**
	 * Shows fixed text; the SDK fetches an ad asynchronously instead.
	 */
	public void loadAd(AdRequest adRequest) {
		setText("إعلان");
	}
}

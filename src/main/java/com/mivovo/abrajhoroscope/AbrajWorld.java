/*
 * Sets the screen title and analytics screen name from the intent's "nametable" extra, then asks
 * HtmlFiles to load the chosen page. The intent must carry extras, because getExtras() returns
 * null when it has none.
 */
package com.mivovo.abrajhoroscope;

import android.os.Bundle;

/**
 * Shows one page of the world of signs with HtmlFiles' toolbar, banner and menu: page
 * position+1 of the folder given as "folderborj" (WorldSpecial's lists), or of the world folder
 * for Garbi's topics, titled "nametable".
 */
public class AbrajWorld extends HtmlFiles {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		String nametable = extras.getString("nametable");
		String folderborj = extras.getString("folderborj");
		setTitle(nametable);
		((AnalyticsApplication) getApplication()).getDefaultTracker().setScreenName(nametable);
		openwebview(extras.getInt("position") + 1, folderborj != null ? folderborj : "world");
	}
}

/*
 * Opens an email chooser addressed to the app's contact address, doing all its work in the
 * constructor.
 */
package com.mivovo.abrajhoroscope;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

class SendMail {

	public SendMail(final Context context) {
		
		
		String MAIL_SUBJECT = context.getResources().getString(R.string.contactusmail);
		String MY_MAIL = context.getResources().getString(R.string.mymail);
		try {
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			String[] aEmailList = {MY_MAIL};
			emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, MAIL_SUBJECT);
			emailIntent.putExtra(Intent.EXTRA_TEXT, "");
			// The message/rfc822 type narrows the chooser to apps that handle email.
			emailIntent.setType("message/rfc822");

			context.startActivity(Intent.createChooser(emailIntent, MAIL_SUBJECT));
		} catch (Exception ex) {
			// Any failure, such as no app being able to handle the intent, is logged and swallowed
			// so the calling menu action does not crash.
			Log.e(CommonUtilities.TAG, "Could not open the mail chooser", ex);
		}
	}
}

/*
 * Turns incoming cloud messages into a single status-bar notification. onHandleIntent reads the
 * payload extras and the user's sound preference. Only for regular message types does it hand them
 * to sendNotification. That method downloads an optional picture, picks the tone, vibration and
 * light colour, stores the special-message flag in default shared preferences, and posts under a
 * fixed id. IntentService runs this on a worker thread one intent at a time, so the blocking
 * picture download can happen inline.
 */
package com.mivovo.abrajhoroscope;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GcmIntentService extends IntentService {

	public static final int NOTIFICATION_ID = 1;
	public static final String TAG = "GCM Demo";
	NotificationCompat.Builder builder;



	private NotificationManager mNotificationManager;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle extras = intent.getExtras();

		Log.i(TAG, "Ooen Handle to get values");
		// The boolean is stored under the key "updates_interval" and defaults to true when it was
		// never set; it only matters when the special-ringtone flag is off.
		boolean ring = PreferenceManager.getDefaultSharedPreferences(GcmIntentService.this).getBoolean("updates_interval", true);
		
		
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		String message = intent.getStringExtra("message");
		String  urlpic = intent.getStringExtra("URLPIC");
		String  SpecialRingrone = intent.getStringExtra("SpecialRingrone");
		String SpecialMessage = intent.getStringExtra("SPECIALMESSAGE");

		// Comparing from the literal side makes a missing extra (null) read as false, so only the
		// exact text "true" turns either flag on.
		boolean specialringtone = "true".equals(SpecialRingrone);
		boolean specialmessage = "true".equals(SpecialMessage);

		// Send-error and deleted types fall through with no action; only a regular message
		// produces a notification.
		if (!extras.isEmpty()) { 
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {

			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				Log.i(TAG, "Send Tags To Push");
				sendNotification(message,ring,urlpic,specialringtone,specialmessage);
			}
		}
		// This sits outside every branch, so the wakeful receiver's completion is signalled for
		// empty, error, deleted and regular intents alike.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void sendNotification(String msg,boolean ring,String urlpic,boolean specialringtone,boolean specialmessage) {
		Log.i(TAG, "Start Push Now");
		
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String title = getString(R.string.app_name);



		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, MainActivity.class), 0);

		NotificationCompat.Builder mBuilder;



		Bitmap remote_picture = null;

		// An IOException from the download leaves remote_picture null, and the notification is
		// still posted without the picture.
		try {
			URL url = new URL(urlpic);
			InputStream picture = (InputStream) url.getContent();
			remote_picture = BitmapFactory.decodeStream(picture);
			picture.close();
		} catch (IOException e) {
			e.printStackTrace();
		}





		mBuilder = new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.ic_noti)
		.setLargeIcon(remote_picture)
		.setContentTitle(title)
		.setColor(getResources().getColor(R.color.PrimaryColor))
		.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
		.setContentText(msg);


		Uri alarmSound = null;
		// The first entry is a delay, then vibrate and pause durations alternate in milliseconds:
		// wait 0, buzz 100, pause 1000, buzz 300 and so on, 2500 ms in total.
		long[] pattern = {0, 100, 1000, 300, 200, 100, 500, 200, 100};


		// The special ringtone wins over the preference and gives the special tone with a red
		// light whatever ring says. Otherwise ring true gives the default tone with a blue light,
		// and ring false leaves the sound null with no vibration or light set.
		if(!specialringtone){
			if(ring){
				alarmSound = Uri.parse("android.resource://com.mivovo.abrajhoroscope/" + R.raw.notify_tone);
				mBuilder.setVibrate(pattern);
				mBuilder.setLights(Color.BLUE, 500, 500);
			}

		}else{
			alarmSound = Uri.parse("android.resource://com.mivovo.abrajhoroscope/" + R.raw.special_tone);
			mBuilder.setVibrate(pattern);
			mBuilder.setLights(Color.RED, 500, 500);
		}

		SharedPreferences GetMessageShare =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// This is overwritten on every posted message, so a message without the flag resets it to
		// false.
		GetMessageShare.edit().putBoolean("getmessage", specialmessage).apply();




		mBuilder.setSound(alarmSound);
		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(contentIntent);
		// With a fixed id, a new message replaces the previous notification from this service
		// instead of stacking.
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}




}

/*
 * Wraps the app's share, rate, more-apps, exit and rate-prompt dialogs around a Context given at
 * construction. Every method reads string resources from that context and starts activities with
 * it. The constructor caches the app name, store text and share text that several methods reuse.
 * feedback() keeps a run counter in default shared preferences; the buttons of its dialog set a
 * static dialogChoice, which a later call reads to decide whether to stop prompting or start
 * counting again. isAppAvailable is static and checks whether a package is installed before an
 * intent is sent to it.
 */
package com.mivovo.abrajhoroscope;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class ShareAndLike {
	private Context _context;
	/**
	 * Holds 15 after a positive or negative press, 16 after the neutral one, and 0 otherwise.
	 * Being static and not stored in preferences, it lasts only as long as the process.
	 */
	static private int dialogChoice = 0;
	String  MY_APP_NAME;
	String GOOGLEPLAY;
	 String MAKESHARE;
	/**
	 * The context is kept and reused by every method, so it must stay usable for building dialogs
	 * and starting activities for as long as this object is used.
	 */
	public ShareAndLike(Context context) {
		_context = context;
		MY_APP_NAME = _context.getResources().getString(R.string.app_name);
		GOOGLEPLAY = _context.getResources().getString(R.string.googleplay);
		MAKESHARE = _context.getResources().getString(R.string.makeshare);
		}
	
	/**
	 * Counts one run per call. The counter climbs from 1 to 10 and stops at 10, which turns the
	 * prompt off for good.
	 */
	public void feedback() {
		String getrank = _context.getResources().getString(R.string.getrank);
		final String rating = _context.getResources().getString(R.string.rating);
		SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(_context);
		int runCount = mPref.getInt("numRun", 0);
		// Once 10 is stored the counter is frozen, so neither the 6 branch nor the 7 branch can
		// fire again.
		if(runCount != 10) {
			runCount+=1;
			mPref.edit().putInt("numRun", runCount).commit();
			}
		// Example: a stored 5 becomes 6 on this call and the prompt appears; starting from a
		// stored 0, it takes six calls to get here.
		if(runCount == 6) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(_context);    
			alertDialog.setTitle(MY_APP_NAME);    
			alertDialog.setMessage(getrank);    
			alertDialog.setIcon(R.mipmap.ic_launcher);    
			// This button and the negative one both set 15, so whatever the answer, the next call
			// pins the counter at 10.
			alertDialog.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent iupdate = new Intent(Intent.ACTION_VIEW);
					iupdate.setData(Uri.parse(rating));
					_context.startActivity(iupdate);
					dialogChoice = 15;
			}
			});        
			alertDialog.setNegativeButton("لا", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialogChoice = 15;
			}
			});
			// Setting 16 makes the next call reset the counter to 0, so the prompt comes back six
			// calls later.
			alertDialog.setNeutralButton("لاحقا",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialogChoice = 16;
					}
				});	
			alertDialog.show();
			}
		// Runs on the call after the prompt. If the dialog closed without a button press, or the
		// process restarted and lost the static value, dialogChoice is 0 and the counter just
		// keeps climbing to 10.
		if(runCount == 7){
			if (dialogChoice == 15 ) 
				{ runCount = 10; dialogChoice = 0;
				mPref.edit().putInt("numRun", runCount).commit();
				} else if (dialogChoice == 16) {runCount = 0; dialogChoice = 0;mPref.edit().putInt("numRun", runCount).commit();}
			}		
	}
	
	/**
	 * Shows TheMsg with one button whose listener does nothing, so pressing it only dismisses the
	 * dialog.
	 */
	public void AlertD(String TheMsg) {
		new AlertDialog.Builder(_context)
		.setTitle(R.string.app_name)
		.setMessage(TheMsg)
		.setPositiveButton("حسنا",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
		}
	
	/**
	 * The intent is limited to one package, so the chooser offers only that app. The text is the
	 * share line and the store text joined by a space.
	 */
	public void ShareWhatsapp(){
	    Intent waIntent = new Intent(Intent.ACTION_SEND);
	    waIntent.setType("text/plain");
	    String text = MAKESHARE + " "+ GOOGLEPLAY;
	    waIntent.setPackage("com.whatsapp");

	    if (waIntent != null) {
	        waIntent.putExtra(Intent.EXTRA_TEXT, text);
	        _context.startActivity(Intent.createChooser(waIntent, "شارك مع"));
	    } else {
	        Toast.makeText(_context, "عليك تثبيت تطبيق الواتس اب قبل المشاركة" , Toast.LENGTH_SHORT).show();
	    }
	}
	
    /**
     * Subject and body go as separate extras, and any app that accepts plain text can receive
     * them.
     */
    public void ShareApp() {
    	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, MAKESHARE);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, GOOGLEPLAY);
        _context.startActivity(Intent.createChooser(shareIntent, MY_APP_NAME));
	    }
    
    /**
     * Opens the rating resource URI with whatever app handles ACTION_VIEW for it.
     */
    public void RatingApp(){
		final String RATINGAPP = _context.getResources().getString(R.string.rating);	
		Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
		ratingIntent.setData(Uri.parse(RATINGAPP));
		_context.startActivity(ratingIntent);
	    	}
    
    public void CompanyApps() {
		final String COMPANYAPPS = _context.getResources().getString(R.string.companyapps);
		Intent companyIntent = new Intent(Intent.ACTION_VIEW);
		companyIntent.setData(Uri.parse(COMPANYAPPS));
		_context.startActivity(companyIntent);
		}

    /**
     * Builds one message holding both store texts, then offers two target apps from a dialog; the
     * neutral button only dismisses it.
     */
    public void TellYourFriendAbout(){
     final String TELLFRIENDS = _context.getResources().getString(R.string.tellfriends);
     final String ITUNESME = _context.getResources().getString(R.string.itunes);
     final String ASKFRIENDS = _context.getResources().getString(R.string.makeshare);
     final String TEXTSHARE = ASKFRIENDS + " للتحميل عبر اجهزة الاندرويد : " + GOOGLEPLAY 
          + " -------- " + "للتحميل عبر اجهزة ابل : " + ITUNESME ;
     AlertDialog.Builder alertDialog = new AlertDialog.Builder(_context);    
 
     alertDialog.setTitle(MY_APP_NAME);    
 
     alertDialog.setMessage(TELLFRIENDS );    
 
     alertDialog.setIcon(R.mipmap.ic_launcher);    
 
     alertDialog.setPositiveButton("عبر الواتس اب", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
          Intent waIntent = new Intent(Intent.ACTION_SEND);
          waIntent.setType("text/plain");
          waIntent.setPackage("com.whatsapp");

          if (waIntent != null) {
              waIntent.putExtra(Intent.EXTRA_TEXT, TEXTSHARE);
              _context.startActivity(Intent.createChooser(waIntent, "شارك مع"));
          } else {
              Toast.makeText(_context, "عليك تثبيت تطبيق الواتس اب قبل المشاركة" , Toast.LENGTH_SHORT).show();
          }
      }
     });  
 
     alertDialog.setNegativeButton("عبر تيليجرام", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {   
          // Only this button checks the install first, and it shows a toast instead of starting an
          // activity when the package is missing.
          final boolean isAppInstalled = isAppAvailable(_context.getApplicationContext(), "org.telegram.messenger");
          if(isAppInstalled){
              Intent myIntent = new Intent(Intent.ACTION_SEND);
              myIntent.setType("text/plain");
              myIntent.setPackage("org.telegram.messenger");
              myIntent.putExtra(Intent.EXTRA_TEXT, TEXTSHARE);
              _context.startActivity(Intent.createChooser(myIntent, "شارك مع"));
          }else{
              Toast.makeText(_context, "Telegram not Installed", Toast.LENGTH_SHORT).show();
          }  
      }
     });     
 
     alertDialog.setNeutralButton("لاحقا", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {

      }
     });   
 
     // Showing Alert Message    
     alertDialog.show(); 
    }
    
  //check whether an app with the given package name is installed
    public static boolean isAppAvailable(Context context, String packageName){
        // getPackageInfo throws NameNotFoundException for an unknown package, and that case is
        // mapped to false.
        boolean app_installed;
        PackageManager pm = context.getPackageManager();
        try{
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);  
            app_installed = true;   
        }catch (PackageManager.NameNotFoundException e){
            app_installed = false;  
        }
        return app_installed;   
    }
    
    /**
     * Uses the context passed in rather than _context, so it can be shown over a different
     * activity.
     */
    public void exit(final Context context){
    	 new AlertDialog.Builder(context)
         .setIcon(R.mipmap.ic_launcher)
         .setTitle("خروج")
         .setMessage("هل تود اغلاق التطبيق؟")
         .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 //OK
                 Intent intent = new Intent(Intent.ACTION_MAIN);
                 intent.addCategory(Intent.CATEGORY_HOME);
                 // NEW_TASK lets the home intent be started from a context that is not an
                 // activity.
                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 context.startActivity(intent);
                 // Brings the launcher to the front first, then ends the whole process rather than
                 // just finishing an activity.
                 System.exit(0);
             }
         })
         .setNegativeButton("لا", null).show();   
    }
}

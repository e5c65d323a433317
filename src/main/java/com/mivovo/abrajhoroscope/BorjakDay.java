/*
 * Shows twelve tappable sign images and, each time the view is created, downloads an XML feed on a
 * background task that keeps the first twelve entry titles in abrajyoom2 and the last entry's
 * summary in dateborj. A tap first shows a loaded interstitial ad. After that, DoSwitch starts
 * BorjakElyoom with the image name, the sign text, one title slot and that summary as extras.
 * Until the download has filled the array, a tap sends a null title. A receiver registered per
 * view and unregistered in onDestroyView sets the static refreshDisplay flag on connectivity
 * changes.
 */
package com.mivovo.abrajhoroscope;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class BorjakDay extends Fragment implements View.OnClickListener {

    /**
     * Created anew in each onCreateView and shared by all taps; onClick replaces its listener on
     * every tap.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Image name and feed summary last sent to BorjakElyoom; dateborj stays null until a feed with
     * at least one entry is parsed.
     */
    String picin, dateborj;
    Integer x = 0;
    String borj = "";
    /**
     * Preference values that NetworkReceiver compares sPref against.
     */
    public static final String WIFI = "Wi-Fi";
    public static final String ANY = "Any";
    /**
     * Written only by updateConnectedFlags; static, so shared by every instance of this fragment.
     */
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;
    /**
     * Static flag that NetworkReceiver sets on each connectivity broadcast; it starts as true.
     */
    public static boolean refreshDisplay = true;
    /**
     * Network preference compared against WIFI and ANY; null matches neither, so the receiver
     * takes its last branch.
     */
    public static String sPref = null;

    private NetworkReceiver receiver = new NetworkReceiver();
    // Taken on the UI thread before each download: the fragment may be detached before it ends.
    private Resources resources;
    /**
     * Feed titles in entry order, written on the download thread; DoSwitch reads one fixed slot
     * per image.
     */
    String[] abrajyoom2 = new String[12];
    private static final String URL = "http://feeds.example/others/horoscope.xml";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       }

    /**
     * Inflates the grid, wires all twelve images to onClick, and starts both an ad load and a feed
     * download, so each recreated view fetches the feed again.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.horoscope, container, false);

        // Register broadcast receiver to track network connection changes.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each created view registers a new receiver instance, replacing the one made at field
        // initialisation; onDestroyView unregisters it.
        receiver = new NetworkReceiver();
        getActivity().registerReceiver(receiver, filter);

        //Interstial Ads
        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id2));

        // Begin loading your interstitial.
        requestNewInterstitial();




        View imgbut1 = rootView.findViewById(R.id.imageView1);
        imgbut1.setOnClickListener(this);
        View imgbut2 = rootView.findViewById(R.id.imageView2);
        imgbut2.setOnClickListener(this);
        View imgbut3 = rootView.findViewById(R.id.imageView3);
        imgbut3.setOnClickListener(this);
        View imgbut4 = rootView.findViewById(R.id.imageView4);
        imgbut4.setOnClickListener(this);
        View imgbut5 = rootView.findViewById(R.id.imageView5);
        imgbut5.setOnClickListener(this);
        View imgbut6 = rootView.findViewById(R.id.imageView6);
        imgbut6.setOnClickListener(this);
        View imgbut7 = rootView.findViewById(R.id.imageView7);
        imgbut7.setOnClickListener(this);
        View imgbut8 = rootView.findViewById(R.id.imageView8);
        imgbut8.setOnClickListener(this);
        View imgbut9 = rootView.findViewById(R.id.imageView9);
        imgbut9.setOnClickListener(this);
        View imgbut10 = rootView.findViewById(R.id.imageView10);
        imgbut10.setOnClickListener(this);
        View imgbut11 = rootView.findViewById(R.id.imageView11);
        imgbut11.setOnClickListener(this);
        View imgbut12 = rootView.findViewById(R.id.imageView12);

        imgbut12.setOnClickListener(this);

        loadPage();
        return rootView;
    }

    /**
     * If an interstitial is ready it is shown and navigation waits for it to close; otherwise
     * DoSwitch runs at once. The listener is set after show() returns, which is before the user
     * can close the ad. It captures this tap's view, so closing opens the page for the last image
     * tapped.
     */
    public void onClick(final View view) {
        //Interstial Ad OnClick
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            DoSwitch(view);
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
               requestNewInterstitial();
                // The next ad is requested before navigating so a later tap can find one loaded.
                DoSwitch(view);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Removes the instance registered in onCreateView; both run once per view, which keeps
        // registration and removal paired.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    // Check whether there is a Wi-Fi or mobile connection at the moment.
    private void updateConnectedFlags() {
        // When connected, at most one flag becomes true, according to the active network type; any
        // other type leaves both false, as does no connection.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isConnected()) {
            wifiConnected = activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        } else {
            wifiConnected = false;
            mobileConnected = false;
        }
    }

    private void loadPage() {

        // Each call starts a new DownloadXmlTask whose results land in this fragment's fields
        // rather than in a return value.
        resources = getResources();
        new DownloadXmlTask().execute(URL);
    }

    private class DownloadXmlTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                return loadXmlFromNetwork(urls[0]);
            } catch (IOException e) {
                return resources.getString(R.string.connection_error);
            } catch (XmlPullParserException e) {
                return resources.getString(R.string.xml_error);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed download returns its error text: tell the user while the page is shown.
            if (isAdded() && (result.equals(resources.getString(R.string.connection_error))
                    || result.equals(resources.getString(R.string.xml_error)))) {
                Toast.makeText(getActivity(), result, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a heading holding the current time as month, day and 12-hour clock time, then
     * downloads and parses the feed and copies entry data into fields. Only the heading text is
     * returned. The stream is closed even when parsing throws, and exceptions go on to
     * doInBackground.
     */
    private String loadXmlFromNetwork(String urlString)
            throws XmlPullParserException, IOException {
        InputStream stream = null;
        // Its Entry type supplies title and summary, the only two values read here.
        StackOverflowXmlParser stackOverflowXmlParser = new StackOverflowXmlParser();
        List<StackOverflowXmlParser.Entry> entries = null;
        Calendar rightNow = Calendar.getInstance();
        DateFormat formatter = new SimpleDateFormat("MMM dd h:mmaa");

        StringBuilder htmlString = new StringBuilder();
        htmlString
                .append("<h3>" + resources.getString(R.string.page_title)
                        + "</h3>");
        htmlString.append("<em>"
                + resources.getString(R.string.updated) + " "
                + formatter.format(rightNow.getTime()) + "</em>");
        try {
            stream = downloadUrl(urlString);
            entries = stackOverflowXmlParser.parse(stream);

        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        // Local counter, separate from the field x. Titles past the twelfth are skipped, but
        // dateborj is overwritten on every entry. With 14 entries, slots 0 to 11 get entries 0 to
        // 11 and dateborj holds entry 13's summary. With no entries, the array and dateborj keep
        // their old values.
        int x = 0;
        for (StackOverflowXmlParser.Entry entry : entries) {
            if (x < abrajyoom2.length) {
                abrajyoom2[x] = entry.title;
            }
            dateborj = entry.summary;
            x++;
        }

        return htmlString.toString();
    }

    /**
     * Opens a GET connection with a 15-second connect timeout and a 10-second read timeout; the
     * caller owns the returned stream and closes it.
     */
    private InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        return conn.getInputStream();
    }

    /**
     * Maps each image id to a fixed picture name, sign text and feed slot, then starts
     * BorjakElyoom. The slots are offset: imageView1 reads abrajyoom2[3] through imageView9
     * reading [11], while imageView10, 11 and 12 wrap to [0], [1] and [2]. Every case sends the
     * same dateborj, and an id outside the twelve does nothing.
     */
    public void DoSwitch(View view) {
        switch (view.getId()) {
            case R.id.imageView1:
                picin = "hamalin";
                borj = "برج الحمل";
                // Built from the application context; every case sends the same four extra keys.
                Intent nextScreenham = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreenham.putExtra("abrajyoom2", abrajyoom2[3]);
                nextScreenham.putExtra("borj", borj);
                nextScreenham.putExtra("dateborj", dateborj);
                nextScreenham.putExtra("picin", picin);
                startActivity(nextScreenham);
                break;
            case R.id.imageView2:
                picin = "thourin";
                borj = "برج الثور";
                Intent nextScreentho = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreentho.putExtra("abrajyoom2", abrajyoom2[4]);
                nextScreentho.putExtra("borj", borj);
                nextScreentho.putExtra("dateborj", dateborj);
                nextScreentho.putExtra("picin", picin);
                startActivity(nextScreentho);
                break;
            case R.id.imageView3:
                picin = "jawzaain";
                borj = "برج الجوزاء";
                Intent nextScreenjaw = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreenjaw.putExtra("abrajyoom2", abrajyoom2[5]);
                nextScreenjaw.putExtra("borj", borj);
                nextScreenjaw.putExtra("dateborj", dateborj);
                nextScreenjaw.putExtra("picin", picin);
                startActivity(nextScreenjaw);
                break;
            case R.id.imageView4:
                picin = "saratanin";
                borj = "برج السرطان";
                Intent nextScreensar = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreensar.putExtra("abrajyoom2", abrajyoom2[6]);
                nextScreensar.putExtra("borj", borj);
                nextScreensar.putExtra("dateborj", dateborj);
                nextScreensar.putExtra("picin", picin);
                startActivity(nextScreensar);
                break;
            case R.id.imageView5:
                picin = "asadin";
                borj = "برج الاسد";
                Intent nextScreenasa = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreenasa.putExtra("abrajyoom2", abrajyoom2[7]);
                nextScreenasa.putExtra("borj", borj);
                nextScreenasa.putExtra("dateborj", dateborj);
                nextScreenasa.putExtra("picin", picin);
                startActivity(nextScreenasa);
                break;
            case R.id.imageView6:
                picin = "azraain";
                borj = "برج العذراء";
                Intent nextScreenazr = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreenazr.putExtra("abrajyoom2", abrajyoom2[8]);
                nextScreenazr.putExtra("borj", borj);
                nextScreenazr.putExtra("dateborj", dateborj);
                nextScreenazr.putExtra("picin", picin);
                startActivity(nextScreenazr);
                break;
            case R.id.imageView7:
                picin = "mezanin";
                borj = "برج الميزان";
                Intent nextScreenmez = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreenmez.putExtra("abrajyoom2", abrajyoom2[9]);
                nextScreenmez.putExtra("borj", borj);
                nextScreenmez.putExtra("dateborj", dateborj);
                nextScreenmez.putExtra("picin", picin);
                startActivity(nextScreenmez);
                break;
            case R.id.imageView8:
                picin = "akrabin";
                borj = "برج العقرب";
                Intent nextScreenakr = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreenakr.putExtra("abrajyoom2", abrajyoom2[10]);
                nextScreenakr.putExtra("borj", borj);
                nextScreenakr.putExtra("dateborj", dateborj);
                nextScreenakr.putExtra("picin", picin);
                startActivity(nextScreenakr);
                break;
            case R.id.imageView9:
                picin = "kawsin";
                borj = "برج القوس";
                Intent nextScreenkaw = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreenkaw.putExtra("abrajyoom2", abrajyoom2[11]);
                nextScreenkaw.putExtra("borj", borj);
                nextScreenkaw.putExtra("dateborj", dateborj);
                nextScreenkaw.putExtra("picin", picin);
                startActivity(nextScreenkaw);
                break;
            case R.id.imageView10:
                picin = "jadyin";
                borj = "برج الجدي";
                Intent nextScreenjad = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreenjad.putExtra("abrajyoom2", abrajyoom2[0]);
                nextScreenjad.putExtra("borj", borj);
                nextScreenjad.putExtra("dateborj", dateborj);
                nextScreenjad.putExtra("picin", picin);
                startActivity(nextScreenjad);
                break;
            case R.id.imageView11:
                picin = "dalewin";
                borj = "برج الدلو";
                Intent nextScreendal = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreendal.putExtra("abrajyoom2", abrajyoom2[1]);
                nextScreendal.putExtra("borj", borj);
                nextScreendal.putExtra("dateborj", dateborj);
                nextScreendal.putExtra("picin", picin);
                startActivity(nextScreendal);
                break;
            case R.id.imageView12:
                picin = "hootin";
                borj = "برج الحوت";
                Intent nextScreenhot = new Intent(getActivity()
                        .getApplicationContext(), BorjakElyoom.class);
                nextScreenhot.putExtra("abrajyoom2", abrajyoom2[2]);
                nextScreenhot.putExtra("borj", borj);
                nextScreenhot.putExtra("dateborj", dateborj);
                nextScreenhot.putExtra("picin", picin);
                startActivity(nextScreenhot);
                break;

        }
    }

    /**
     * Reads the active network on each connectivity broadcast. All three branches set
     * refreshDisplay to true, so the result depends neither on sPref nor on the network type.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (WIFI.equals(sPref) && networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                refreshDisplay = true;

            } else if (ANY.equals(sPref) && networkInfo != null) {

                refreshDisplay = true;

            } else {

                refreshDisplay = true;

            }
        }

    }// end class

    /**
     * Builds a request that marks five device IDs as test devices and loads it into the shared
     * interstitial; onClick checks isLoaded() before showing it.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("49A8C8A96BFA785E84A0943B28921EF3")
                .addTestDevice("8B16DE7DC783B5B62B8F6D8A77AAD068")

                .addTestDevice("A10A116DDA0050FDCA40130B5EF3C7BB")
                .addTestDevice("CE4EA4A53B59AD2E844045CFC4564D91")
                .addTestDevice("93FB216ED7D01DD3229D6BF31E61542A")
                .build();


        mInterstitialAd.loadAd(adRequest);
    }

}//end class

/*
 * Lists the strings in VersionModel.data in a RecyclerView. Tapping a row shows a loaded
 * interstitial first and opens the matching page after it closes, or opens it at once if no ad is
 * ready. OpenNewClass chooses the page from the row position, and requestNewInterstitial reloads
 * the ad after each close.
 */
package com.mivovo.abrajhoroscope;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivovo.abrajhoroscope.adapter.SimpleRecyclerAdapter;
import com.mivovo.abrajhoroscope.model.VersionModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Garbi extends Fragment {

    InterstitialAd mInterstitialAd;
    RecyclerView recyclerView;
    int color;
    LinearLayoutManager linearLayoutManager;



    public Garbi() {
        // Required empty public constructor
    }

    SimpleRecyclerAdapter adapter;

    /**
     * Color is stored only through this constructor; a fragment that the system recreates through
     * the empty constructor has color 0.
     */
    @SuppressLint("ValidFragment")
    public Garbi(int color) {
        this.color = color;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.dummy_fragment, container,
                false);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id2));
        requestNewInterstitial();

        recyclerView = view.findViewById(R.id.dummyfrag_scrollableview);
        linearLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        List<String> list = new ArrayList<>();
        // Rows keep the array's order, so a tapped position indexes the same entry in
        // VersionModel.data.
        for (int i = 0; i < VersionModel.data.length; i++) {
            list.add(VersionModel.data[i]);
        }


        adapter = new SimpleRecyclerAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, final int position) {

                // The row's text is read before the ad is shown and captured as final, so the
                // listener opens the page with the tapped row.
                final String nametable = list.get(position);

                // Show the interstitial if ready; the list page opens once it is closed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    OpenNewClass(position, nametable);
                }

                // The listener is set on every tap so onAdClosed uses this tap's position and
                // text; a new load starts first because a shown ad cannot be reused.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        OpenNewClass(position, nametable);
                    }
                });

            }
        });


        return view;

    }

    public void OpenNewClass(int position, String nametable) {

        // Positions 0 to 4 open AbrajWorld, and 5 or 6 open WorldSpecial, both with the position
        // and row text. For example, row 3 opens AbrajWorld with position 3, while position 7 or
        // higher opens nothing.
        if (position < 5) {

            Intent i = new Intent(getActivity().getApplicationContext(), AbrajWorld.class);

            i.putExtra("position", position);
            i.putExtra("nametable", nametable);

            startActivity(i);

        } else if (position == 5 || position == 6) {

            Intent i = new Intent(getActivity().getApplicationContext(), WorldSpecial.class);

            i.putExtra("position", position);
            i.putExtra("nametable", nametable);

            startActivity(i);

        }

    }

    /**
     * Builds a request with the test devices and loads it into the interstitial; this runs on
     * creation and after each close.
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

}

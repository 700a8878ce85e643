package com.cynorix.mobile.android.tripsupport.views;

import android.os.Bundle;

import com.cynorix.mobile.android.R;

/**
 * Shows the trip support hub (TripSupportLandingPageFragment) in an activity of its own, for a
 * caller outside the bottom bar's navigation graph.
 */
public class TripSupportActivity extends Hilt_TripSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new TripSupportLandingPageFragment())
                    .commit();
        }
    }
}

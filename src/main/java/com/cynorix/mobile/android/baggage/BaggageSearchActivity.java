package com.cynorix.mobile.android.baggage;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment;

/**
 * The bag search, opened when there is no checked bag to track (flight details, bag tracking): the
 * bag service screens (BaggageServiceFragment) with no passenger's bags open on the search.
 */
public class BaggageSearchActivity extends SpiceActivity {

    private static final String BAGGAGE_SERVICE_FRAGMENT = "BaggageServiceFragment";

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_fragment_container);
        FragmentManager fm = getSupportFragmentManager();
        // A restored fragment is found by its tag; adding another would stack a duplicate.
        if (fm.findFragmentByTag(BAGGAGE_SERVICE_FRAGMENT) == null) {
            BaggageServiceFragment fragment = new BaggageServiceFragment();
            fragment.setArguments(new Bundle());
            fm.beginTransaction().add(AppResourceIds.fragment_container, fragment, BAGGAGE_SERVICE_FRAGMENT).commit();
        }
    }
}

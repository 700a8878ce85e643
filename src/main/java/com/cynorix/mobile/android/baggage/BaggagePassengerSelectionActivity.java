package com.cynorix.mobile.android.baggage;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;

/**
 * Hosts one BaggagePassengerSelectionFragment and passes the launch extras
 * ("baggagePassengerDetails") to it unchanged as fragment arguments.
 */
public class BaggagePassengerSelectionActivity extends SpiceActivity {

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_fragment_container);
        final String fragmentTag = BaggagePassengerSelectionFragment.BAGGAGE_PASSENGER_SELECTION_FRAGMENT;
        FragmentManager fm = getSupportFragmentManager();
        // A restored fragment is found by its tag; adding another would stack a duplicate.
        if (fm.findFragmentByTag(fragmentTag) == null) {
            BaggagePassengerSelectionFragment fragment = new BaggagePassengerSelectionFragment();
            fragment.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(AppResourceIds.fragment_container, fragment, fragmentTag).commit();
        }
    }
}

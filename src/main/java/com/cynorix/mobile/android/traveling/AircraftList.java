package com.cynorix.mobile.android.traveling;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/**
 * Hosts one AircraftListFragment, the fleet list, for the screens that open it with an intent
 * (flight details when a flight's aircraft is not among the known types).
 */
public class AircraftList extends BaseActivity {

    private static final String FRAGMENT_TAG = "AircraftListFragment";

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
        if (fm.findFragmentByTag(FRAGMENT_TAG) == null) {
            AircraftListFragment fragment = new AircraftListFragment();
            fragment.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(AppResourceIds.fragment_container, fragment, FRAGMENT_TAG).commit();
        }
    }
}

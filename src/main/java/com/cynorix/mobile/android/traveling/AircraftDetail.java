package com.cynorix.mobile.android.traveling;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/**
 * Hosts one AircraftDetailFragment for the screens that open the aircraft detail with an intent;
 * the launch extras (the aircraft id under "com.cynorix.mobile.android.id") become the fragment's
 * arguments unchanged.
 */
public class AircraftDetail extends BaseActivity {

    private static final String FRAGMENT_TAG = "AircraftDetailFragment";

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
            AircraftDetailFragment fragment = new AircraftDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(AppResourceIds.fragment_container, fragment, FRAGMENT_TAG).commit();
        }
    }
}

package com.cynorix.mobile.android.baggage;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;

/**
 * Hosts one BaggageTrackingFragment and passes the launch extras to it unchanged as fragment
 * arguments.
 */
public class BaggageTrackingActivity extends SpiceActivity {

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_fragment_container);
        final String fragmentTag = BaggageTrackingFragment.BAGGAGE_TRACKING_FRAGMENT;
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment by this tag. Adding a new
        // one then would stack a duplicate.
        BaggageTrackingFragment fragment = (BaggageTrackingFragment) fm.findFragmentByTag(fragmentTag);
        if(fragment == null) {
            fragment = new BaggageTrackingFragment();
            // The fragment reads baggageTrackingDetail from these arguments in onCreateView.
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(AppResourceIds.fragment_container,
                    fragment,
                    fragmentTag);
            fragmentTransaction.commit();
        }
        // This runs for restored fragments too, because the navigator field does not survive
        // recreation.
        fragment.setNavigator(this);
    }

}

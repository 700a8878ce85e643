package com.cynorix.mobile.android.mydelta.accountactivity;

import android.os.Bundle;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResources;

/**
 * Activity host of the account activity details screen: it shows ActivityDetailsFragment, which
 * reads the chosen activity from the session's shared data.
 */
public class ActivityDetails extends Hilt_AccountActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_content_holder);
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(AppResourceIds.containerViewId, ActivityDetailsFragment.class, null)
                    .commit();
        }
    }
}

/*
 * Activity that sets its layout and places the account activity fragment in its container.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.legacy;

import android.os.Bundle;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;

public class AccountActivity extends SpiceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.accountActivityLayout);

        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // it from saved state, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(AppResourceIds.accountActivityContainer, AccountActivityFragment.class, null)
                    .commit();
        }
    }
}

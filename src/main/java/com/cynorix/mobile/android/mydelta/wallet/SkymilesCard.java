/*
 * Hosts the SkyMiles card screen. It places a SkymilesCardFragment in the container layout and
 * hands the activity's intent extras to it as fragment arguments.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/**
 * Includes the fragment and data required for displaying the SkymilesCard.
 */
public class SkymilesCard extends BaseActivity {

    /**
     * The fragment is registered under this tag, so it can be found again through the fragment
     * manager.
     */
    public static final String SKYMILES_CARD = "skymilesCardFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would create a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new SkymilesCardFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer,
                            fragment, SKYMILES_CARD)
                    .commit();
        }
    }

}

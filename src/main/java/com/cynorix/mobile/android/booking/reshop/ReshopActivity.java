/*
 * Hosts the reshop screens in one fragment container and hands each of them the ReshopModel read
 * from the launching intent. On first creation it shows the modify-flight screen. After that,
 * loadFragment swaps in the modify or change-flight screen by tag, and each swap is pushed onto
 * the back stack. Back closes the activity once only the first entry is left, so the container is
 * never popped empty.
 */
package com.cynorix.mobile.android.booking.reshop;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightFragment;
import com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightFragment;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;

public class ReshopActivity extends BaseActivity implements ReshopFragmentListener {
    public static final String EXTRA_RESHOP_MODEL = ReshopActivity.class.getSimpleName() + ".EXTRA_RESHOP_MODEL";
    private static final String RESHOP_TAG = "ReshopActivity";
    /**
     * The back-stack size at which back finishes the activity instead of popping an entry.
     */
    private static final int MIN_BACK_STACK_COUNT = 1;
    private ReshopModel reshopModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_flights);
        // Without the extra, reshopModel stays null and the fragments receive null.
        if(getIntent().hasExtra(EXTRA_RESHOP_MODEL)) {
            reshopModel = getIntent().getParcelableExtra(EXTRA_RESHOP_MODEL);
        }
        // On recreation the fragment manager restores the fragments and back stack itself, so
        // adding the first screen again would duplicate it.
        if(savedInstanceState == null) {
            showModifyFlightFragment();
        }
    }
    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().getBackStackEntryCount() == MIN_BACK_STACK_COUNT) {
            finish();
        }else{
            super.onBackPressed();
        }
    }

    private void showModifyFlightFragment() {
        // Reuses a fragment already registered under this tag and creates one only when none
        // exists.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ReshopModifyFlightFragment");
         if(fragment == null){
            fragment = ReshopModifyFlightFragment.newInstance(reshopModel);
        }
        replaceFragment(fragment, "ReshopModifyFlightFragment");
    }

    @Override
    public void loadFragment(String destination) {
         Fragment fragment = null;
         // An unknown destination leaves the fragment null, which replaceFragment ignores.
         switch(destination){
             case "ReshopModifyFlightFragment" :
                 fragment = ReshopModifyFlightFragment.newInstance(reshopModel);
                 break;
             case "ReshopChangeFlightFragment" :
                 fragment = ReshopChangeFlightFragment.newInstance(reshopModel);
                 break;
         }
        replaceFragment(fragment, destination);
    }

    private void replaceFragment(Fragment fragment, String tag) {
        if(fragment == null) return;
        // Every replace is added to the back stack under its tag, so each navigation raises the
        // count that onBackPressed checks.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.modify_flight_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
}

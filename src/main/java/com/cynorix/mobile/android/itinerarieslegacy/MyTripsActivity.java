/*
 * Hosts MyTripsFragment and forwards refresh and result events to it. onCreate copies the
 * forceRender intent extra into the fragment's arguments. On a fresh start it adds a new fragment
 * under a tag; after recreation it finds the existing one by that tag. It clears the cart on every
 * create. onPNRRefreshComplete and onActivityResult call the held fragment, so they rely on
 * onCreate having set it. Back navigation goes to the home activity and clears activities stacked
 * above it.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynorix.mobile.android.AppResources;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.Ids;
import com.cynorix.mobile.android.Layouts;
import com.cynorix.mobile.android.extras.services.CartManager;

@Deprecated
public class MyTripsActivity extends ItineraryRefreshActivity {
    /**
     * The same tag is used to add the fragment and to find it again after recreation, so the two
     * uses must match.
     */
    private static final String TRIPS_FRAGMENT = "trips_fragment";

    private MyTripsFragment myTripsFragment;

    @Override
    protected int getParentContainerResourceId() {
        return Ids.trips_container;
    }

    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {

    }

    @Override
    protected void onPNRRefreshComplete(boolean isAllPNRRefreshComplete, String recordLocatorWorkedOn) {
        myTripsFragment.renderInfo();
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed because the fragment starts the add-trip screen through the activity's
        // startActivityForResult, so the result arrives here and not in the fragment.
        myTripsFragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void setUpActionBar() {
        super.setUpActionBar();
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(AppResources.my_trips);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, navigation.ActivityNavigator.getHomeActivityClass());
        // CLEAR_TOP closes the activities above an existing home instance instead of stacking a
        // new home screen on them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle fragmentArguments = new Bundle();

        Intent intent = getIntent();

        if (intent != null &&
                intent.getBooleanExtra("forceRender", false)) {
            fragmentArguments.putBoolean("forceRender", true);
        }

        super.onCreate(savedInstanceState);

        setContentView(Layouts.my_trips_activity);

        // After recreation the fragment manager restores the fragment itself, so adding a new one
        // would create a duplicate; only the reference is looked up.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            myTripsFragment = new MyTripsFragment();
            fragmentArguments.putBoolean("showHeader", true);
            myTripsFragment.setArguments(fragmentArguments);
            fragmentTransaction.add(Ids.trips_container, myTripsFragment, TRIPS_FRAGMENT);
            fragmentTransaction.commit();
        } else {
            myTripsFragment = (MyTripsFragment) getSupportFragmentManager()
                    .findFragmentByTag(TRIPS_FRAGMENT);
        }
        CartManager.create(getApplicationContext()).clearCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        this.cleanUpMemberLevelObjectsWithContext();
    }
}

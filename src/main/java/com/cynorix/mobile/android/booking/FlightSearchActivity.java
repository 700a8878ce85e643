/*
 * Hosts the flight booking fragment in a single container and rebuilds it when the login state
 * changes while the activity is away. onCreate records the session state, then either reuses a
 * fragment already restored under the tag or creates one from the intent extras and adds it.
 * onResume compares the current session with the recorded one. When they differ it removes and
 * re-adds the fragment and refreshes the options menu. The session manager must be injected before
 * onCreate reads it.
 */
package com.cynorix.mobile.android.booking;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public class FlightSearchActivity extends Hilt_FlightSearchActivity {

    private FlightBookingFragment nativeFragment;
    private static final String FLIGHT_SEARCH_FRAGMENT = "flightSearchFragment";
    /**
     * Package-private so that the generated members injector can assign it directly.
     */
    UserSessionManager sessionManager;
    /**
     * Session state as seen at the last onCreate or onResume, used to spot a login or logout in
     * between.
     */
    private boolean isLoggedIn;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.flightSearchActivityLayout);
        isLoggedIn = sessionManager.isUserSessionAvailable();
        // After a configuration change or a restore, the fragment manager has already recreated
        // the fragment under this tag, so no second copy is added.
        nativeFragment = (FlightBookingFragment) getSupportFragmentManager().findFragmentByTag(FLIGHT_SEARCH_FRAGMENT);
        if (nativeFragment == null) {
            nativeFragment = new FlightBookingFragment();
            // The activity's intent extras become the fragment's arguments, so whatever started
            // the search reaches the fragment.
            nativeFragment.setArguments(getIntent().getExtras());
            if (nativeFragment != null) {
                addFlightSearchFragment();
            }
        }
    }

    private void addFlightSearchFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(AppResourceIds.fragmentContainer, nativeFragment, FLIGHT_SEARCH_FRAGMENT);
        fragmentTransaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity closes any progress indicator that is
        // still showing.
        CustomProgress.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isUserSessionAvailable = sessionManager.isUserSessionAvailable(); // verify if user has logged in since past onResume
        // Example: logged out at onCreate (false) and returning after a login (true), the values
        // differ and the fragment is replaced. Equal values leave it alone.
        if (isLoggedIn != isUserSessionAvailable) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The same fragment object is removed in one transaction and added again in a second
            // one, so it builds its view anew for the new session state.
            fragmentTransaction.remove(nativeFragment);
            fragmentTransaction.commit();
            addFlightSearchFragment();
            invalidateOptionsMenu();
        }
        // Updated on every resume, whether or not anything changed, so the next comparison starts
        // from the current state.
        isLoggedIn = isUserSessionAvailable;
    }
}

/*
 * Hosts the passenger-count screen. On first creation it builds an AddPassengerFragment from the
 * passenger types container in the launching intent, then adds it to the container view with its
 * own back stack entry. Back presses finish the activity with RESULT_CANCELED once only that entry
 * remains. Deeper entries, such as an age category screen stacked on top, are popped normally.
 */
package com.cynorix.mobile.android.booking.flightsearch;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;

public class AddPassengerActivity extends BaseActivity {

    private static final int MIN_BACK_STACK_COUNT = 1;

    private PassengerTypesContainer passengerTypesContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        // After recreation the fragment manager restores the fragment and its back stack entry.
        if (savedInstanceState == null) {
            showAddPassengerFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Popping the last entry would leave the container empty, so at a depth of one the
        // activity finishes instead. From two entries upward, the default handling pops the top
        // fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == MIN_BACK_STACK_COUNT) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void showAddPassengerFragment() {
        // A fragment already registered under the tag is reused, and the intent extra is read only
        // when a new one is built.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(AddPassengerFragment.TAG);
        if (currentFragment == null) {
            passengerTypesContainer = getIntent().getParcelableExtra(AddPassengerFragment.EXTRA_PASSENGER_TYPES_CONTAINER);
            currentFragment = AddPassengerFragment.newInstance(passengerTypesContainer);
        }
        // Using replace with addToBackStack gives even the first fragment an entry, which is why
        // onBackPressed compares against one and not zero.
        replaceFragment(currentFragment, AddPassengerFragment.TAG);
    }

    private void replaceFragment(Fragment fragment, String tag) {
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.add_passengers_fragment_container, fragment, tag)
                .addToBackStack(tag).commit();
    }
}

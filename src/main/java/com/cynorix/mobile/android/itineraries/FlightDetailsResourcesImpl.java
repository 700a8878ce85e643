package com.cynorix.mobile.android.itineraries;

import android.content.res.Resources;

import com.cynorix.mobile.android.R;

/** {@link FlightDetailsResources} read from the app's string resources. */
public class FlightDetailsResourcesImpl implements FlightDetailsResources {

    private final Resources resources;

    public FlightDetailsResourcesImpl(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String checkedInSeatMessage() {
        return resources.getString(R.string.checked_in_no_seat);
    }

    @Override
    public String notCheckedInSeatMessage() {
        return resources.getString(R.string.two_dashes);
    }
}

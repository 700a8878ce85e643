/*
 * Fallback status model with a fixed default summary string. Because isApplicableTo always returns
 * false, it never claims a passenger.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

public class DefaultPassengerStatusViewModel extends PassengerStatusViewModel {

    public DefaultPassengerStatusViewModel(Context context) {
        super(context);
    }

    @Override
    public CharSequence getSummaryText() {
        // Resolved from the context on each call rather than stored.
        return context.getResources().getString(ResourceIds3.passenger_status_default_summary);
    }

    @Override
    public boolean isApplicableTo(Passenger passenger) {
        return false;
    }
}

/*
 * Base for passenger status summaries. A subclass supplies the summary text and decides, through
 * isApplicableTo, whether it covers a passenger. getMaxLines returns 0 unless overridden.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.content.Context;

import com.cynorix.mobile.services.bean.itineraries.Passenger;

public abstract class PassengerStatusViewModel {

    protected Context context;

    public PassengerStatusViewModel(Context context) {
        this.context = context;
    }

    public int getMaxLines() {
        return 0;
    }

    public abstract CharSequence getSummaryText();

    public abstract boolean isApplicableTo(Passenger passenger);
}

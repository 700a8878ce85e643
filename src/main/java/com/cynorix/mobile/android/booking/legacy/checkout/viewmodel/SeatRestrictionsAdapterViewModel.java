package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;

/**
 * One row of the seat restrictions dialog: the description of one seat restriction.
 */
public class SeatRestrictionsAdapterViewModel {

    private final String description;

    public SeatRestrictionsAdapterViewModel(String description) {
        this.description = description;
    }

    public String getSeatRestrictionsItemText(Context context) {
        return description;
    }
}

/*
 * Builds the two texts of the seat-restrictions dialog from string resources. The brand name given
 * at construction goes into the first text; the terms text takes no argument.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.R;

public class SeatRestrictionsDialogViewModel {

    private String brandName;

    public SeatRestrictionsDialogViewModel(String brandName) {
        this.brandName = brandName;
    }

    public String getSeatRestrictionsText(Context context) {
        return context.getResources().getString(R.string.seat_map_restrictions_text, this.brandName);
    }

    public String getSeatRestrictionsTermsText(Context context) {
        return context.getResources().getString(R.string.seat_map_restrictions_terms_text);
    }
}

package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.presenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Identifiers for the user action that waits on the PNR update.
 */
@SuppressWarnings("WeakerAccess")
@Retention(RetentionPolicy.SOURCE)
@interface FlightChangePurchaseConfirmationAction {
    /**
     * The annotation is retained only in source, so these values are plain ints. Keep them
     * distinct, because the presenter switches on them.
     */
    int NONE = 0;
    int BOARDING_PASS = 1;
    int UPGRADE_STANDBY = 2;
    int TRIP_DETAILS = 3;
}

package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

/**
 * Holds the code for trip insurance visibilities
 */

interface ITripInsuranceVisibilities {
    /**
     * getter for whether the trip insurance row be visible.
     *
     * @return int - visibility of the trip insurance row
     */
    int getTripInsuranceVisibility();
}

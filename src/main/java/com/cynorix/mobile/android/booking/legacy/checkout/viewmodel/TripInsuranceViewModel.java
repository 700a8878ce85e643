package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

/**
 * The trip protection section of a checkout: the offer's HTML and the script that restores its
 * selection, shown in the section's web view when the section is visible. Subclasses fill the two
 * values from their own offer model once it is known to be shown.
 */
public abstract class TripInsuranceViewModel {

    /** The offer page loaded into the trip protection web view (which the section's binding reads). */
    public String tripInsuranceText;

    /** The script run on that page once loaded. */
    public String tripInsuranceJs;

    /** View.VISIBLE when there is an offer to show, else View.GONE. */
    public abstract int getTripInsuranceVisibility();
}

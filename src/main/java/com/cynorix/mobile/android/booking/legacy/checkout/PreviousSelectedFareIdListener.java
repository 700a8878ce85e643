package com.cynorix.mobile.android.booking.legacy.checkout;

/**
 * Signals that the fare id the user selected previously should be looked up.
 */
public interface PreviousSelectedFareIdListener {

    /**
     * Returns nothing. Any fare id that is found has to be delivered by the implementer.
     */
    void findPreviousSelectedFareId();
}

/*
 * Declares a single int visibility getter for the less-miles message.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

public interface IFareDetailViewModelVisibilities {
    int lessMilesMessageVisibility();
}

package com.cynorix.mobile.android.booking.checkout.viewmodel;

/**
 * Joins the fare detail property and visibility contracts for concrete subclasses.
 */
public abstract class FareDetailViewModel implements IFareDetailViewModelProperties, IFareDetailViewModelVisibilities {
}

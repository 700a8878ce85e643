package com.cynorix.mobile.android.booking.checkout.viewmodel;

/**
 * Joins the mileage estimate visibility and property contracts for concrete subclasses.
 */
public abstract class MileageEstimateViewModel  implements IMileageEstimateVisibilities, IMilieageEstimateViewModel {
}

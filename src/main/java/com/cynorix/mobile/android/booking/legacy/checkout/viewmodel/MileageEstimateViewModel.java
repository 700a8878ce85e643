package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

/**
 * Contains no logic of its own.
 */
public abstract class MileageEstimateViewModel implements IMilieageEstimateViewModel, IMileageEstimateVisibilities {
}

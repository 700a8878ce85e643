package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

/**
 * Provides interface to visibility of views for IMilieageEstimateViewModel.
 */
public interface IMileageEstimateVisibilities {
    /**
     * Each getter returns its own value, so the MQSs and MQMs rows can differ from this one.
     */
    int getVisibility();
    int getMQSsVisibility();
    int getMQMsVisibility();
}

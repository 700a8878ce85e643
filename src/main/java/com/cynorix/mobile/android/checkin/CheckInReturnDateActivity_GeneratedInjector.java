package com.cynorix.mobile.android.checkin;

/**
 * Hilt_CheckInReturnDateActivity casts the activity component to this type to inject CheckInReturnDateActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CheckInReturnDateActivity_GeneratedInjector {
    void injectCheckInReturnDateActivity(CheckInReturnDateActivity instance);
}

package com.cynorix.mobile.android.checkin;

/**
 * Hilt_CheckInAddReturnDateActivity casts the activity component to this type to inject CheckInAddReturnDateActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CheckInAddReturnDateActivity_GeneratedInjector {
    void injectCheckInAddReturnDateActivity(CheckInAddReturnDateActivity instance);
}

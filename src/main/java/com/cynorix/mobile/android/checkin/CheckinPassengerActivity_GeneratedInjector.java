package com.cynorix.mobile.android.checkin;

/**
 * Hilt_CheckinPassengerActivity casts the activity component to this type to inject CheckinPassengerActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CheckinPassengerActivity_GeneratedInjector {
    void injectCheckinPassengerActivity(CheckinPassengerActivity instance);
}

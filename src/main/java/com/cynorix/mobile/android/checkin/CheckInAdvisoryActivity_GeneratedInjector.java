package com.cynorix.mobile.android.checkin;

/**
 * Hilt_CheckInAdvisoryActivity casts the activity component to this type to inject CheckInAdvisoryActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CheckInAdvisoryActivity_GeneratedInjector {
    void injectCheckInAdvisoryActivity(CheckInAdvisoryActivity instance);
}

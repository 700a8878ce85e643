package com.cynorix.mobile.android.checkin;

/**
 * Hilt_CheckinAdvisoryActivity casts the activity component to this type to inject CheckinAdvisoryActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CheckinAdvisoryActivity_GeneratedInjector {
    void injectCheckinAdvisoryActivity(CheckinAdvisoryActivity instance);
}

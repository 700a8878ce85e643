package com.cynorix.mobile.android.checkin;

/**
 * Hilt_CheckInTermsActivity casts the activity component to this type to inject CheckInTermsActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CheckInTermsActivity_GeneratedInjector {
    void injectCheckInTermsActivity(CheckInTermsActivity instance);
}

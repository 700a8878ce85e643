package com.cynorix.mobile.android.checkin;

/**
 * Hilt_CheckInTerms casts the activity component to this type to inject CheckInTerms; the component
 * (FragmentInjectors) implements it.
 */
public interface CheckInTerms_GeneratedInjector {
    void injectCheckInTerms(CheckInTerms instance);
}

package com.cynorix.mobile.android.checkin;

/**
 * Hilt_MobileCheckInStepsActivity casts the activity component to this type to inject MobileCheckInStepsActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface MobileCheckInStepsActivity_GeneratedInjector {
    void injectMobileCheckInStepsActivity(MobileCheckInStepsActivity instance);
}

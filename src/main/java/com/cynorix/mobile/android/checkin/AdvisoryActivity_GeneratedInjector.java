package com.cynorix.mobile.android.checkin;

/**
 * Hilt_AdvisoryActivity casts the activity component to this type to inject AdvisoryActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface AdvisoryActivity_GeneratedInjector {
    void injectAdvisoryActivity(AdvisoryActivity instance);
}

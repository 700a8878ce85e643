package com.cynorix.mobile.android.booking;

/**
 * Hilt_FareRuleSummaryActivity casts the activity component to this type to inject FareRuleSummaryActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface FareRuleSummaryActivity_GeneratedInjector {
    void injectFareRuleSummaryActivity(FareRuleSummaryActivity instance);
}

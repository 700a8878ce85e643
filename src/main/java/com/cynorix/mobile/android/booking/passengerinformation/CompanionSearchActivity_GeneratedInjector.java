package com.cynorix.mobile.android.booking.passengerinformation;

/**
 * Hilt_CompanionSearchActivity casts the activity component to this type to inject CompanionSearchActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CompanionSearchActivity_GeneratedInjector {
    void injectCompanionSearchActivity(CompanionSearchActivity instance);
}

package com.cynorix.mobile.android.mydelta.wallet;

/**
 * Hilt_Delta360MembershipCardActivity casts the activity component to this type to inject Delta360MembershipCardActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface Delta360MembershipCardActivity_GeneratedInjector {
    void injectDelta360MembershipCardActivity(Delta360MembershipCardActivity instance);
}

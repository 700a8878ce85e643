package com.cynorix.mobile.android.booking.legacy.checkout.view;

/**
 * Hilt_OutOfPolicyReasonActivity casts the activity component to this type to inject OutOfPolicyReasonActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface OutOfPolicyReasonActivity_GeneratedInjector {
    void injectOutOfPolicyReasonActivity(OutOfPolicyReasonActivity instance);
}

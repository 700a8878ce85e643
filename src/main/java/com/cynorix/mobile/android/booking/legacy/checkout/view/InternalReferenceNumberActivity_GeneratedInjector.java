package com.cynorix.mobile.android.booking.legacy.checkout.view;

/**
 * Hilt_InternalReferenceNumberActivity casts the activity component to this type to inject InternalReferenceNumberActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface InternalReferenceNumberActivity_GeneratedInjector {
    void injectInternalReferenceNumberActivity(InternalReferenceNumberActivity instance);
}

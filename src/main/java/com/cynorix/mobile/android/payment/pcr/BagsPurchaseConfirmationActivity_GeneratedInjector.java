package com.cynorix.mobile.android.payment.pcr;

/**
 * Hilt_BagsPurchaseConfirmationActivity casts the activity component to this type to inject BagsPurchaseConfirmationActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface BagsPurchaseConfirmationActivity_GeneratedInjector {
    void injectBagsPurchaseConfirmationActivity(BagsPurchaseConfirmationActivity instance);
}

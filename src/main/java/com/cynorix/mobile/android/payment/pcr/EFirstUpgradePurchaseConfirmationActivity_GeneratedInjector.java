package com.cynorix.mobile.android.payment.pcr;

/**
 * Hilt_EFirstUpgradePurchaseConfirmationActivity casts the activity component to this type to inject EFirstUpgradePurchaseConfirmationActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface EFirstUpgradePurchaseConfirmationActivity_GeneratedInjector {
    void injectEFirstUpgradePurchaseConfirmationActivity(EFirstUpgradePurchaseConfirmationActivity instance);
}

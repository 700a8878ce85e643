package com.cynorix.mobile.android.checkin;

/**
 * Hilt_BiometryConsentActivity casts the activity component to this type to inject BiometryConsentActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface BiometryConsentActivity_GeneratedInjector {
    void injectBiometryConsentActivity(BiometryConsentActivity instance);
}

package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout activity_biometrics_consent_form, with the members that
 * BiometricConsentActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class ActivityBiometricsConsentFormBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView biometricConsentText;

    protected ActivityBiometricsConsentFormBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView biometricConsentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.biometricConsentText = biometricConsentText;
    }

    public abstract void setBiometricConsentViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.checkin.viewmodel.BiometricConsentViewModel biometricConsentViewModel);
}

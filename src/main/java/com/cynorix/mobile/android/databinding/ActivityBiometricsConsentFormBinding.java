package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout activity_biometrics_consent_form, with the members that
 * BiometricConsentActivity use.
 */
public class ActivityBiometricsConsentFormBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView biometricConsentText;

    public ActivityBiometricsConsentFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, (android.widget.TextView) root.findViewById(app.R.id.biometric_consent_text));
    }

    protected ActivityBiometricsConsentFormBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView biometricConsentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.biometricConsentText = biometricConsentText;
    }

    public void setBiometricConsentViewModel(@androidx.annotation.Nullable Object biometricConsentViewModel) {
    }
}

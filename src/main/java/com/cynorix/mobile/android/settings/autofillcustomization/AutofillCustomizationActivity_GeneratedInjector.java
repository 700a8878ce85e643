package com.cynorix.mobile.android.settings.autofillcustomization;

/**
 * Hilt_AutofillCustomizationActivity casts the activity component to this type to inject AutofillCustomizationActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface AutofillCustomizationActivity_GeneratedInjector {
    void injectAutofillCustomizationActivity(AutofillCustomizationActivity instance);
}

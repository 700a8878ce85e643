/*
 * Injection contract for CustomerSettingsFragment, implemented by the fragment-level Hilt
 * component DeltaFragmentInjectorComponent.
 */
package com.cynorix.mobile.android;

public interface CustomerSettingsFragmentInjector {
    void injectCustomerSettings(CustomerSettingsFragment customerSettingsFragment);
}

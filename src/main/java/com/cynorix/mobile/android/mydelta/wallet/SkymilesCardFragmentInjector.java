/*
 * Declares the single hook through which a SkymilesCardFragment receives its dependencies.
 */
package com.cynorix.mobile.android.mydelta.wallet;

public interface SkymilesCardFragmentInjector {

    void inject(SkymilesCardFragment skymilesCardFragment);
}

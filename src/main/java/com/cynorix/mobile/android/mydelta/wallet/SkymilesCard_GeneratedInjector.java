package com.cynorix.mobile.android.mydelta.wallet;

/**
 * Hilt_SkymilesCard casts the activity component to this type to inject SkymilesCard; the component
 * (FragmentInjectors) implements it.
 */
public interface SkymilesCard_GeneratedInjector {
    void injectSkymilesCard(SkymilesCard instance);
}

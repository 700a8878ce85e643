package com.cynorix.mobile.android.bso.baggage;

/**
 * Injects BaggageServiceFragment; the fragment component implements it.
 */
public interface BaggageServiceFragmentInjector {
    void injectBaggageServiceFragment(BaggageServiceFragment baggageServiceFragment);
}

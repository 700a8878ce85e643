package com.cynorix.mobile.android.traveling;

/**
 * Hilt_DeltaPeltaNiaFragment casts the fragment component to this type to inject DeltaPeltaNiaFragment; the component
 * (FragmentInjectors' FragmentCImpl) implements it.
 */
public interface DeltaPeltaNiaFragment_GeneratedInjector {
    void injectDeltaPeltaNiaFragment2(DeltaPeltaNiaFragment instance);
}

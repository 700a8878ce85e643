package com.cynorix.mobile.android.mirivik.views;

/**
 * Hilt_MiriVikComposeFragment casts the fragment component to this type to inject MiriVikComposeFragment; the component
 * (FragmentInjectors' FragmentCImpl) implements it.
 */
public interface MiriVikComposeFragment_GeneratedInjector {
    void injectMiriVikComposeFragment(MiriVikComposeFragment instance);
}

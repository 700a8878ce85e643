package com.cynorix.mobile.android.mydelta.skymiles.activity;

/**
 * Injection entry point that fills the dependencies of DaldaRaFragment.
 */
public interface DaldaRaFragmentComponent {

    void injectDaldaRaFragment(DaldaRaFragment daldaRaFragment);
}

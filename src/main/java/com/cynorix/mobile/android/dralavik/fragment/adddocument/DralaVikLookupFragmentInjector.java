package com.cynorix.mobile.android.dralavik.fragment.adddocument;

/**
 * Injects DralaVikLookupFragment; the fragment component implements it.
 */
public interface DralaVikLookupFragmentInjector {
    void injectDralaVikLookupFragment(DralaVikLookupFragment dralaVikLookupFragment);
}

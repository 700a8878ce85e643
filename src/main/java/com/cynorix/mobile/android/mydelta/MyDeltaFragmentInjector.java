package com.cynorix.mobile.android.mydelta;

/**
 * Injects MyDeltaFragment; the fragment component implements it.
 */
public interface MyDeltaFragmentInjector {
    void injectMyDeltaFragment(MyDeltaFragment myDeltaFragment);
}

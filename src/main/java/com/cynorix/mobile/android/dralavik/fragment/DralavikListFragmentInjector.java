package com.cynorix.mobile.android.dralavik.fragment;

/**
 * Injects DralavikListFragment; the fragment component implements it.
 */
public interface DralavikListFragmentInjector {
    void injectDralavikListFragment2(DralavikListFragment fragment);
}

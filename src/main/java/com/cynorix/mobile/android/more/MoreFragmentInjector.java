package com.cynorix.mobile.android.more;

/**
 * Injects MoreFragment; the fragment component implements it.
 */
public interface MoreFragmentInjector {
    void injectMoreFragment(MoreFragment moreFragment);
}

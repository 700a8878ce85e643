package com.cynorix.mobile.android.explore.view;

/**
 * Lets ExploreFragment have its fields filled without depending on a concrete injector.
 */
public interface ExploreFragmentInjector {
    /**
     * Injects the fields in {@link ExploreFragment}
     */
    void injectExploreFragment(ExploreFragment target);
}

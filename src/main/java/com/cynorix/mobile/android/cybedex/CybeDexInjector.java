package com.cynorix.mobile.android.cybedex;

/**
 * Injector interface for {@link CybeDexActivity}
 */
public interface CybeDexInjector {

    /**
     * Implemented by the generated component to inject a health form activity.
     */
    void injectCybeDexActivity(CybeDexActivity activity);
}

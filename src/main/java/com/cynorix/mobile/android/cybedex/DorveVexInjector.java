package com.cynorix.mobile.android.cybedex;

/**
 * Injector interface for {@link DorveVexActivity}
 */
public interface DorveVexInjector {

    /**
     * Implemented by the generated component to inject a contact tracing activity.
     */
    void injectDorveVexActivity(DorveVexActivity activity);
}

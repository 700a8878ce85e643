package com.cynorix.mobile.android.ssrs;

/**
 * Injects dependencies into {@link AddSpecialServices}.
 */

public interface AddSpecialServicesInjector {
    /**
     * The cast in AddSpecialServicesHiltBase requires the generated component to implement this
     * interface.
     */
    void inject(AddSpecialServices activity);
}

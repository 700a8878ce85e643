package com.cynorix.mobile.android.ssrs;

/**
 * Injects dependencies into {@link AddSpecialServicesActivity}.
 */

public interface AddSpecialServicesInjector {
    /**
     * The cast in AddSpecialServicesHiltBase requires the generated component to implement this
     * interface.
     */
    void inject(AddSpecialServicesActivity activity);
}

package com.cynorix.mobile.android.basemodule.uikit;

/**
 * Hilt_TestBaseActivity casts the activity component to this type to inject TestBaseActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface TestBaseActivity_GeneratedInjector {
    void injectTestBaseActivity(TestBaseActivity instance);
}

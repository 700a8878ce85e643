package com.cynorix.mobile.android.basemodule.uikit.view;

/**
 * BaseActivity casts the activity component to this type to inject its own members; the component
 * (FragmentInjectors) implements it.
 */
public interface BaseActivity_GeneratedInjector {
    void injectBaseActivity(BaseActivity instance);
}

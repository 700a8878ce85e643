package com.cynorix.mobile.android;

/**
 * Hilt_LaunchActivity casts the activity component to this type to inject LaunchActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface LaunchActivity_GeneratedInjector {
    void injectLaunchActivity(LaunchActivity instance);
}

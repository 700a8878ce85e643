package com.cynorix.mobile.android.criticalalert.view;

/**
 * Hilt_CriticalAlertActivity casts the activity component to this type to inject CriticalAlertActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CriticalAlertActivity_GeneratedInjector {
    void injectCriticalAlertActivity(CriticalAlertActivity instance);
}

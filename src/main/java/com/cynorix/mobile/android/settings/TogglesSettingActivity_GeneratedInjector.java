package com.cynorix.mobile.android.settings;

/**
 * Hilt_TogglesSettingActivity casts the activity component to this type to inject TogglesSettingActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface TogglesSettingActivity_GeneratedInjector {
    void injectTogglesSettingActivity(TogglesSettingActivity instance);
}

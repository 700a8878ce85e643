package com.cynorix.mobile.android.dralavik;

/**
 * Hilt_DralavikInformationActivity casts the activity component to this type to inject DralavikInformationActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface DralavikInformationActivity_GeneratedInjector {
    void injectDralavikInformationActivity(DralavikInformationActivity instance);
}

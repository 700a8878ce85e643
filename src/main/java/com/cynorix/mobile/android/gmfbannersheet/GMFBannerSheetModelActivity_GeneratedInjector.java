package com.cynorix.mobile.android.gmfbannersheet;

/**
 * Hilt_GMFBannerSheetModelActivity casts the activity component to this type to inject GMFBannerSheetModelActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface GMFBannerSheetModelActivity_GeneratedInjector {
    void injectGMFBannerSheetModelActivity(GMFBannerSheetModelActivity instance);
}

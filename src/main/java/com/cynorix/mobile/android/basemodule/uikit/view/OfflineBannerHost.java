package com.cynorix.mobile.android.basemodule.uikit.view;

/** A screen that can be left from an offline banner: back, or back with a result. */
public interface OfflineBannerHost {

    void navigateBack();

    void navigateBackWithResult();
}

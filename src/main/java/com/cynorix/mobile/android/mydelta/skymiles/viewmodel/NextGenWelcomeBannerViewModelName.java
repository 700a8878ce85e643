package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

public final class NextGenWelcomeBannerViewModelName {
    // Fully qualified class name, used as the view model's key
    public static String provide() {
        // Must match the view model's class name exactly; renaming or moving that class leaves
        // this key stale.
        return "com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel";
    }
}

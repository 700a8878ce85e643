package com.cynorix.mobile.android.basemodule.commons.tracking;

/** The analytics settings under another name; see {@link TrackingConfig}. */
public class AppAnalytics extends TrackingConfig {

    public AppAnalytics() {
        super();
    }
}

package com.cynorix.mobile.android.basemodule.commons.tracking;

import android.content.Context;

/** Base of the feature analytics trackers; see {@link TrackingContext}. */
public class BaseTracker extends TrackingContext {

    public BaseTracker(Context context) {
        super(context);
    }

    public BaseTracker(Context context, AppAnalytics appAnalytics, TrackerUtils trackerUtils) {
        super(context, appAnalytics, trackerUtils);
    }
}

package com.cynorix.mobile.android.basemodule.commons.tracking;

import android.content.Context;

/** The analytics sender under another name; see {@link OmnitureTracker}. */
public class TrackerUtils extends OmnitureTracker {

    public TrackerUtils(Context context, Object deviceInfo, Object appInfo) {
        super(context, deviceInfo, appInfo);
    }

    public TrackerUtils(Context context) {
        super(context);
    }
}

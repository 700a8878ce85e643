package com.cynorix.mobile.android.basemodule.uikit.offline;

import android.content.Context;

/**
 * Tells whether a screen handles being offline itself (it is an {@link OfflineAwareActivity}):
 * then the shared connectivity receiver and banner updates leave it alone.
 */
public class OfflineNetworkChecker {

    private final Context context;

    public OfflineNetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return context instanceof OfflineAwareActivity;
    }

    public boolean shouldSkipUpdate() {
        return isEnabled();
    }
}

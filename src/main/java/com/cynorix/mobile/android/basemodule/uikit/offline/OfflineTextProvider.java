package com.cynorix.mobile.android.basemodule.uikit.offline;

import android.content.res.Resources;
import android.view.View;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** The offline banner's visibility and text: offline, and since when the data is old. */
public class OfflineTextProvider {

    private final Resources resources;
    private final Calendar lastChangeTime;

    public OfflineTextProvider(Resources resources, Calendar lastChangeTime) {
        this.resources = resources;
        this.lastChangeTime = lastChangeTime;
    }

    /** The banner shows while there is no connection. */
    public int getVisibility(boolean isConnected) {
        return isConnected ? View.GONE : View.VISIBLE;
    }

    /** "You're offline." and, when the connection dropped at a known time, how long ago. */
    public String getOfflineMessage(Calendar now, Calendar lastChange) {
        Calendar since = lastChange != null ? lastChange : lastChangeTime;
        if (since == null || now == null) {
            return "You're offline.";
        }
        long minutes = Math.max(0, TimeUnit.MILLISECONDS.toMinutes(now.getTimeInMillis() - since.getTimeInMillis()));
        if (minutes < 1) {
            return "You're offline. Updated just now.";
        }
        if (minutes < 60) {
            return "You're offline. Updated " + minutes + (minutes == 1 ? " minute ago." : " minutes ago.");
        }
        long hours = TimeUnit.MINUTES.toHours(minutes);
        return "You're offline. Updated " + hours + (hours == 1 ? " hour ago." : " hours ago.");
    }
}

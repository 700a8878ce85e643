package com.cynorix.mobile.android.flightstatus;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

/**
 * Records the events of the SkyMiles account activity filter sheet. The filter page is a page
 * view through doTrack; opening, choosing, applying and clearing are taps through doTrackAction,
 * each with a fresh map. tag is the filter chosen and mp the miles/points kind it applies to.
 */
public class ActivityFilterState extends TrackingContext {
    private static final String CHANNEL = "skymiles";
    private static final String PAGE_NAME = "skymiles: my account activity: filter";

    public ActivityFilterState(Context context) {
        super(context);
    }

    public void trackActivityFilterPage() {
        HashMap<String, String> map = new HashMap<>();
        setPageName(PAGE_NAME, map);
        setChannel(CHANNEL, map);
        doTrack(PAGE_NAME, map);
    }

    /** ("flights", "miles") gives "skymiles: my account activity: filter:apply:flights:miles". */
    public void trackActivityFilterApplied(String tag, String mp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity.filter", tag);
        map.put("activity.filtertype", mp);
        trackAction("apply:" + tag + ":" + mp, map);
    }

    public void trackActivityFilterSelected(String tag, String mp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity.filter", tag);
        map.put("activity.filtertype", mp);
        trackAction("select:" + tag + ":" + mp, map);
    }

    public void trackActivityFilterOpened() {
        trackAction("open", new HashMap<>());
    }

    public void trackActivityFilterClosed() {
        trackAction("close", new HashMap<>());
    }

    public void trackActivityFilterReset() {
        trackAction("reset", new HashMap<>());
    }

    public void trackActivityFilterCancel() {
        trackAction("cancel", new HashMap<>());
    }

    public void trackActivityFilterCleared() {
        trackAction("clear all", new HashMap<>());
    }

    private void trackAction(String what, HashMap<String, String> map) {
        String action = PAGE_NAME + ":" + what;
        setChannel(CHANNEL, map);
        map.put(KEY_LINK_NAME, action);
        doTrackAction(action, map);
    }
}

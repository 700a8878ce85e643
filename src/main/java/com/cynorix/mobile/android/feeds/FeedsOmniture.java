/*
 * Sends page-view and action analytics for the feed screens, always under the feed channel. Each
 * page method builds a fresh state map and sets the channel and page name in it. It then passes
 * the same page name to doTrack, so the map must be filled before doTrack runs. The tap action
 * goes through a composer instead, which gets its channel from the overridden createComposer.
 */
package com.cynorix.mobile.android.feeds;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.BaseTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;

import java.util.HashMap;

public class FeedsOmniture extends BaseTracker {

    public static final String FEED = "feed";
    public static final String FEED_NOTIFICATIONS_PAGENAME = "feed: notifications";
    public static final String FEED_NOTIFICATIONS_EMPTY_PAGENAME = "feed: notifications empty";
    public static final String FEED_WATCHING_PAGENAME = "feed: watching";
    public static final String FEED_WATCHING_EMPTY_PAGENAME = "feed: watching empty";
    public static final String FEED_NEWS_PAGENAME = "feed: news";
    public static final String FEED_NEWS_EMPTY_PAGENAME = "feed: news empty";
    public static final String B2B2C_SECTION_PAGENAME = "today: feed";
    public static final String B2B2C_MESSAGE_TAPPED = "b2b2c.messagetype";
    public static final String ACTION_B2B2C_TYPE_TAP = "B2B2C Message Type Tap";

    public FeedsOmniture(Context context) {
        super(context);
    }

    @Override
    public Composer createComposer() {
        // Every composer from this tracker starts with the feed channel set, so composer-based
        // actions such as the tap event carry it too.
        return super.createComposer().channel(FEED);
    }

    private void setFeedChannel(HashMap<String, String> stateData) {
        setChannel(FEED, stateData);
    }

    @VisibleForTesting
    public FeedsOmniture(Context context, AppAnalytics appAnalytics, TrackerUtils trackerUtils) {
        super(context, appAnalytics, trackerUtils);
    }

    public void trackFeedNotifications() {
        // A new map on each call keeps values from one page view out of the next.
        HashMap<String, String> stateData = new HashMap<>();
        setFeedChannel(stateData);
        setPageName(FEED_NOTIFICATIONS_PAGENAME, stateData);
        doTrack(FEED_NOTIFICATIONS_PAGENAME, stateData);
    }

    public void trackEmptyFeedNotifications() {
        HashMap<String, String> stateData = new HashMap<>();
        setFeedChannel(stateData);
        setPageName(FEED_NOTIFICATIONS_EMPTY_PAGENAME, stateData);
        doTrack(FEED_NOTIFICATIONS_EMPTY_PAGENAME, stateData);
    }

    public void trackFeedWatching() {
        HashMap<String, String> stateData = new HashMap<>();
        setFeedChannel(stateData);
        setPageName(FEED_WATCHING_PAGENAME, stateData);
        doTrack(FEED_WATCHING_PAGENAME, stateData);
    }

    public void trackEmptyFeedWatching() {
        HashMap<String, String> stateData = new HashMap<>();
        setFeedChannel(stateData);
        setPageName(FEED_WATCHING_EMPTY_PAGENAME, stateData);
        doTrack(FEED_WATCHING_EMPTY_PAGENAME, stateData);
    }

    public void trackFeedNews() {
        HashMap<String, String> stateData = new HashMap<>();
        setFeedChannel(stateData);
        setPageName(FEED_NEWS_PAGENAME, stateData);
        doTrack(FEED_NEWS_PAGENAME, stateData);
    }

    public void trackMessageFeedItemTapped(String tag, String particularTag, String id) {
        // The value joins the section page name and the three arguments with single spaces. For
        // example, tag "offer", particularTag "promo" and id "7" give "today: feed offer promo 7".
        createComposer().property(B2B2C_MESSAGE_TAPPED,
                String.format("%s %s %s %s", B2B2C_SECTION_PAGENAME, tag, particularTag, id))
                .track(ACTION_B2B2C_TYPE_TAP);
    }
}

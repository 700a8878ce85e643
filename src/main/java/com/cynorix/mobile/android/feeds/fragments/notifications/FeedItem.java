/*
 * Describes one feed row to the view holders: display strings, some resolved through Resources,
 * visibility codes for the new marker and divider, and hooks that record and act on a tap.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import android.content.res.Resources;

import feed.tracking.FeedTracker;

public interface FeedItem {
    String getBackgroundImageUrl();
    String getTitle(Resources resources);
    String getBody();
    String getFlightInfo(Resources resources);
    String getLinkText(Resources resources);
    String getTime();
    String getType();
    String getOrigin();
    boolean showTime();
    int getNewIndicatorVisibility();
    int getDividerVisibility(Resources resources);
    String getDestination();

    void trackClick(FeedTracker feedTracker);
    void handleClick(NotificationActions notificationActions);
}

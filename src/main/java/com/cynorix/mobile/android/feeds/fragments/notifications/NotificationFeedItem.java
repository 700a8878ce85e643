/*
 * Adapts a Notification model to the FeedItem contract used by the feed list. The title comes from
 * the notification message, while the time text and a short date line both come from its
 * timestamp. A tap only does something for the WEB_VIEW type. Origin, destination, link text,
 * image URL and body are always null, the new-item indicator is always hidden, and click tracking
 * does nothing.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.feeds.models.Notification;

import java.util.Date;

import feed.tracking.FeedTracker;

public class NotificationFeedItem implements FeedItem {

    private Notification notification;

    public NotificationFeedItem(Notification notification) {
        this.notification = notification;
    }

    @Override
    public int getDividerVisibility(Resources resources) {
        // The divider shows when either the date line or the formatted time is non-null.
        return getFlightInfo(resources) != null || getTime() != null ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getTime() {
        return DateFormatter.formatLongValue(getTimestamp());
    }

    @Override
    public String getOrigin() {
        return null;
    }

    @Override
    public String getDestination() {
        return null;
    }

    @Override
    public String getType() {
        return notification.getType();
    }

    @Override
    public void trackClick(FeedTracker feedTracker) {

    }

    @Override
    public String getTitle(Resources resources) {
        return notification.getMessage();
    }

    @Override
    public String getLinkText(Resources resources) {
        return null;
    }

    @Override
    public String getBackgroundImageUrl() {
        return null;
    }

    @Override
    public boolean showTime() {
        return true;
    }

    @Override
    public int getNewIndicatorVisibility() {
        return View.GONE;
    }

    @Override
    public String getBody() {
        return null;
    }

    public Long getTimestamp() {
        return notification.getTimeStamp();
    }

    public String getFormattedDate() {
        int style = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH;
        // Shows the date with an abbreviated month and no year; unboxing a null timestamp here
        // throws NullPointerException.
        return DateFormatter.formatDateWithStyle(new Date(getTimestamp()), style);
    }

    public String getUserInfo() {
        return notification.getUserInfo();
    }

    @Override
    public String getFlightInfo(Resources resources) {
        // Fills the notificationTimestampFormat string with the short date from getFormattedDate.
        return resources.getString(ResourceIds3.notificationTimestampFormat, getFormattedDate());
    }

    @Override
    public void handleClick(NotificationActions notificationActions) {
        // Only WEB_VIEW notifications act on a tap, passing the user info to openAdvisory; a null
        // type throws NullPointerException here.
        if(getType().equals("WEB_VIEW")){
            notificationActions.openAdvisory(getUserInfo());
        }
    }
}

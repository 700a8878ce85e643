/*
 * Adapts a stored Message to the FeedItem contract, passing most fields straight through. The
 * message type drives two matching switches. Drink and wifi messages link to the wallet and seat
 * offers link to the seat map. Any other type uses the message's own label text and opens its link
 * when that link is non-empty. Times are never shown for these rows, and the new marker is always
 * hidden.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.feeds.models.Message;
import com.cynorix.mobile.services.util.ServicesConstants;

import feed.tracking.FeedTracker;

public class MessageFeedItem implements FeedItem {

    private Message message;

    public MessageFeedItem(Message message) {
        this.message = message;
    }

    @Override
    public int getDividerVisibility(Resources resources) {
        // The divider is hidden only when flight info and time are both null; either one being
        // present keeps it visible.
        if (getFlightInfo(resources) == null && getTime() == null) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    public String getTime() {
        // The formatted time is used by getDividerVisibility even though showTime keeps it off
        // screen.
        return DateFormatter.formatLongValue(getTimestamp());
    }

    @Override
    public String getLinkText(Resources resources) {
        String messageLinkText;
        // Cases compare exact upper-case strings, so the type must already be upper case to reach
        // them, and it must not be null.
        switch (getType()) {
            case "DRINKMESSAGE":
            case "WIFIMESSAGE":
                messageLinkText = resources.getString(StringIds.walletLinkText);
                break;
            case "PSEATS":
                messageLinkText = resources.getString(StringIds.seatsLinkText);
                break;
            default:
                messageLinkText = message.getMessageLabelText();
                break;
        }
        return messageLinkText;
    }

    @Override
    public void trackClick(FeedTracker feedTracker) {
        feedTracker.trackMessageTap(message.getType(), message.getMessageId(), message.getSalesPartnerId());
    }

    @Override
    public boolean showTime() {
        return false;
    }

    @Override
    public String getBackgroundImageUrl() {
        // Joins the web base URL and the message's image path as plain strings, with no separator
        // added.
        return ServicesConstants.getInstance().getWebUrl() + message.getBackgroundImage();
    }

    @Override
    public void handleClick(NotificationActions notificationActions) {
        switch (getType()) {
            case "DRINKMESSAGE":
            case "WIFIMESSAGE":
                notificationActions.openWallet();
                break;
            case "PSEATS":
                notificationActions.openSeatMap(message);
                break;
            default:
                // When the link is null or empty, a tap on such a row does nothing.
                if (!TextUtils.isEmpty(message.getMessageLink())) {
                    notificationActions.openUrl(message.getMessageLink());
                }
                break;
        }
    }

    @Override
    public String getBody() {
        return message.getMessageBody();
    }

    @Override
    public String getFlightInfo(Resources resources) {
        // Fills the flight info format string with departure date, flight number, origin and
        // destination, in that order.
        return resources.getString(StringIds.flightInfoFormat,
                getFormattedDepartureDate(), message.getFlightNumber(), message.getOrigin(), message.getDestination());
    }

    public String getDepartureDate() {
        return message.getDepartureDate();
    }

    @Override
    public String getOrigin() {
        return message.getOrigin();
    }

    @Override
    public String getType() {
        return message.getType();
    }

    @Override
    public int getNewIndicatorVisibility() {
        return View.GONE;
    }

    @Override
    public String getTitle(Resources resources) {
        return message.getTitle();
    }

    public String getFormattedDepartureDate() {
        String departureDate = getDepartureDate();
        // Parses the stored date text with the given pattern, then formats it with a DateFormatter
        // style value.
        return DateFormatter.formatDateWithStyle(DateFormatter.parseDateWithPattern(departureDate, "yyyy-dd-MM'T'HH:mm-ss"), 524312);
    }

    public Long getTimestamp() {
        return this.message.getTimeStamp();
    }

    @Override
    public String getDestination() {
        return message.getDestination();
    }
}

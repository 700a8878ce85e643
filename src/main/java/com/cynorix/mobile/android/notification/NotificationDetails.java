package com.cynorix.mobile.android.notification;

/**
 * How a kind of push notification is posted: the channel it goes to (id and the name the customer
 * sees in the settings) and its small icon.
 */
public class NotificationDetails {

    private final String channelId;
    private final String channelName;
    private final int smallIcon;

    public NotificationDetails(String channelId, String channelName, int smallIcon) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.smallIcon = smallIcon;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getSmallIcon() {
        return smallIcon;
    }
}

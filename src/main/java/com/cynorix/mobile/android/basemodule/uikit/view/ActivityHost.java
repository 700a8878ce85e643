package com.cynorix.mobile.android.basemodule.uikit.view;

/** A screen that shows the offline notifications: a dismissible one and a one-line one. */
public interface ActivityHost {

    void setCancelableOfflineNotificationVisibility(int visibility);

    void hideOneLinerNotification();

    void setOneLineOfflineMessage(String message);

    /** The connection came back or went away: the screen updates its offline mode. */
    void refreshOfflineMode();
}

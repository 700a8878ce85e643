package com.cynorix.mobile.services.notification;

import android.app.PendingIntent;
import android.content.Context;

import java.util.Date;

/**
 * Contract for location-triggered notifications. getIdForGeofence must be unique per notification.
 */
public interface DeltaNotification {

    /**
     * @return {@link Double} of notification latitude
     */
    Double getLatitude();

    /**
     * @return {@link Double} of notification longitude
     */
    Double getLongitude();

    /**
     * @return notification expiration duration.
     */
    long getExpirationDuration(Date currentDate);

    /**
     * @return {@link String} of unique notification ID
     */
    String getIdForGeofence();

    /**
     * @param currentDate compared against to figure out if we should register the notification
     * @return true if notification should be registered.
     */
    boolean shouldRegister(Date currentDate);

    /**
     * @param currentDate compared against to figure out if we should notify
     * @return true if the notification should be shown
     */
    boolean shouldNotify(Date currentDate);

    /**
     * Undoes a registration made when shouldRegister returned true; it needs a Context like
     * toPendingIntent.
     */
    void deregisterNotification(Context context);

    /**
     * @return {@link PendingIntent} to be invoked upon trigger
     */
    PendingIntent toPendingIntent(Context context);
}

/*
 * Reads recent notifications from the local database through the record mapper, filtered by
 * TIME_STAMP and sorted newest first. Any failure is logged and turned into an empty list rather
 * than thrown.
 */
package com.cynorix.mobile.android.feeds.repositories;

import android.content.Context;

import app.trips.cache.DatabaseHelper;
import com.cynorix.mobile.android.feeds.models.Notification;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO to retrieve notifications
 */
public class NotificationRepository {
    private final String tag = NotificationRepository.class.getSimpleName();
    private final Context context;

    public NotificationRepository(Context context) {
        this.context = context;
    }

    public List<Notification> getRecentNotifications() {
        DatabaseRecord<Notification> notification = new Notification();
        // Starts empty so the method returns an empty list, never null, if the query throws.
        List<Notification> notifications= new ArrayList<>();
        try {
            String queryCriteria = String.format("%s %s", "TIME_STAMP", ">= ?");
            // Cutoff is the current time minus 84600000 ms, passed as a string bind argument; e.g.
            // a clock of 100000000 gives "15400000".
            String[] args = {String.format("%d", System.currentTimeMillis() - 84600000L)};
            String orderBy = String.format("%s %s", "TIME_STAMP", "desc");
            // Opens a new DatabaseHelper on every call and runs the query with no limit.
            notifications = notification.usingDatabase(new DatabaseHelper(
                    context)).retrieveByCriteria(Notification.class, queryCriteria, args, orderBy, null);
        } catch (Exception e) {
            Logger.log(tag, e, 6);
        }

        return notifications;
    }
}

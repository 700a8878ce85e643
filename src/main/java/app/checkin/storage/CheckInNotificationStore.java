/*
 * Wraps a DatabaseHelper so callers can find, list, save and delete check-in notifications through
 * one object, with each operation passing the database to CheckInNotification's own persistence
 * methods.
 */
package app.checkin.storage;

import com.cynorix.mobile.android.notification.model.CheckInNotification;

import java.util.List;

import app.trips.cache.DatabaseHelper;

public class CheckInNotificationStore {
    private DatabaseHelper database;

    public CheckInNotificationStore(DatabaseHelper database) {
        this.database = database;
    }

    public CheckInNotification findStored(CheckInNotification notification) {
        return CheckInNotification.retrieveBy(notification.getOriginCode(), notification.getDestinationCode(), notification.getPnr(), notification.getDepartureDate(), database);
    }

    public void delete(CheckInNotification notification) {
        notification.delete(database);
    }

    public List<CheckInNotification> getAll() {
        return CheckInNotification.retrieveAll(database);
    }

    public CheckInNotification save(CheckInNotification notification) {
        notification.save(database);
        // Returns the stored copy, re-read by origin, destination, PNR and departure date, rather
        // than the object passed in.
        return findStored(notification);
    }
}

package app.trips.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.notification.FlightNotificationDO;
import com.cynorix.mobile.android.notification.NotificationEntity;
import com.cynorix.mobile.android.notification.NotificationRequest;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.helper.TripIdentifier;

import app.checkin.storage.GcmDeviceIdStore;
import pnr.summary.PnrSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local SQLite access as the trip cache and the record mappers name it: the same helper as
 * {@link com.cynorix.mobile.android.database.DatabaseHelper}, bound to delta.db unless a name is given.
 */
public class DatabaseHelper extends com.cynorix.mobile.android.database.DatabaseHelper {

    public DatabaseHelper(Context context) {
        super(context);
    }

    public DatabaseHelper(Context context, String databaseName) {
        super(context, databaseName);
    }

    /** Gives back this helper's hold on the shared delta.db connection. */
    public void close() {
        closeDatabase();
    }

    /** True when the cursor has a first row; it is then positioned on it. */
    public boolean hasRows(Cursor cursor) {
        return isCursorPopulated(cursor);
    }

    public static boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        return isColumnExists(db, tableName, columnName);
    }

    /** Every stored trip's PNR response (see pnrResponsesFromDB). */
    public List<GetPNRResponse> loadAllPnrs() {
        return pnrResponsesFromDB();
    }

    /** Stores the trip's summary: a new row, or only the known fields of its existing row. */
    public void applyPnrSummary(PnrSummary pnrSummary, TripInfo tripInfo) {
        savePNR(pnrSummary, tripInfo);
    }

    /** Whether the trip has a stored row (by record locator, or booking id when it has none). */
    public boolean needsSync(TripInfo tripInfo) {
        return isPNRRecordExist(tripInfo);
    }

    /** Whether the stored row of this trip is a profile trip. */
    public boolean hasTrip(String identifier, TripIdentifier tripIdentifier) {
        return isProfilePnr(identifier, tripIdentifier);
    }

    /** The number of stored trips (distinct record locators). */
    public int countTrips() {
        return getPNRCount();
    }

    /** The stored rows whose column holds the value; the caller closes the cursor. */
    public Cursor queryByColumn(String value, String column) {
        return getPNRRecordByKeyColumn(value, column);
    }

    /** The non-profile trips (record locator, booking id, names); the caller closes the cursor. */
    public Cursor getCursor() {
        return getNonProfilePNRs();
    }

    /** The stored PNR response (JSON) of the trip with this record locator, or null. */
    public String getStoredValue(String recordLocator) {
        return getItineraryDetailByPNR(recordLocator);
    }

    public int deleteByRecordLocator(String recordLocator) {
        return deletePNRRecordByPNR(recordLocator);
    }

    public int deleteByKey(String bookingId) {
        return deletePNRRecordByBookingId(bookingId);
    }

    /**
     * Deletes the rows of the trips that are not kept and gives their identifiers (all of them when
     * none is kept).
     */
    public List<String> findStaleKeys(List<TripInfo> keptTrips, List<TripInfo> allTrips) {
        return deleteInactivePNRs(keptTrips, allTrips);
    }

    /** The legacy push registrations: the confirmation numbers kept in the Notifications table. */
    public List<String> getPushRegistrations() {
        return getNotificationSequenceNumbers();
    }

    public void clearPushRegistrations() {
        deleteAllNotifications();
    }

    /**
     * The legacy push registrations of the stored trips (NotificationRegistrar.register): one request
     * per flight with its departure airport, departure date (yyyy-MM-dd, the start of the ISO
     * date-time), airline and flight number, and this device's push id. Flights lacking one of
     * origin, flight number or departure date are skipped.
     */
    public List<NotificationRequest> getNotificationData() {
        String deviceId = new GcmDeviceIdStore(getContext()).getGcmDeviceId();
        List<NotificationRequest> requests = new ArrayList<>();
        for (GetPNRResponse pnr : loadAllPnrs()) {
            if (pnr.getTripsResponse() == null || pnr.getTripsResponse().getPnrDTO() == null
                    || pnr.getTripsResponse().getPnrDTO().getItineraries() == null) {
                continue;
            }
            for (Flight flight : pnr.getFlights()) {
                String departure = flight.getDepartureDateTime();
                if (flight.getOriginCode() == null || flight.getFlightNumber() == null
                        || departure == null || departure.length() < 10) {
                    continue;
                }
                requests.add(NotificationRequest.create(flight.getOriginCode(), departure.substring(0, 10),
                        flight.getAirlineCode(), flight.getFlightNumber(), deviceId));
            }
        }
        return requests;
    }

    /** Drops the stored notifications choice, so notifications count as on again (the default). */
    public void clearPushPreferences() {
        new LocationNotificationPrefs(getContext()).clearNotificationsSetting();
    }

    /** Runs the statement, steps it once (so statements without rows take effect) and hands the cursor on. */
    public void rawQuery(String query, Action2<Cursor> onResult) {
        try (Cursor cursor = getDatabase().rawQuery(query, null)) {
            cursor.moveToFirst();
            onResult.apply(cursor);
        }
    }

    /** Removes every stored booking (all rows of PNR_List). */
    public void clearPnrs() {
        if (getDatabase() != null) {
            getDatabase().delete("PNR_List", null, null);
        }
    }

    /** Removes the flights, bags and schedules the user tracks on this device. */
    public void clearTrips() {
        deleteFlightStatusRecords();
        deleteBagTrackingRecords();
        deleteFlightSchedulesTrackingRecords();
    }

    /**
     * The flight status registrations stored for one flight of a trip (record locator and flight
     * number, as the flight details screen saves them); empty when the flight is not registered.
     */
    public List<NotificationEntity> getNotifications(String recordLocator, String flightNumber) {
        List<NotificationEntity> notifications = new ArrayList<>();
        for (FlightNotificationDO notification : getNotifications()) {
            if (recordLocator != null && recordLocator.equals(notification.getRecordLocator())
                    && flightNumber != null && flightNumber.equals(notification.getFlightNumber())) {
                notifications.add(new NotificationEntity(notification.getFlightNumber(), null,
                        notification.getLocalFlightDate(), null));
            }
        }
        return notifications;
    }

    /**
     * Records a flight status registration made outside a trip (flight status search): it is keyed
     * like its registration request, by airline, flight number and departure date, and belongs to
     * no record locator.
     */
    public long saveNotification(NotificationEntity notification) {
        String registrationKey = "notificationRegistration." + notification.getAirlineCode() + notification.getFlightNumber()
                + "." + notification.getDate();
        return saveNotification(new FlightNotificationDO(registrationKey, null, notification.getFlightNumber(), notification.getDate()));
    }
}

package com.cynorix.mobile.android.notification.model;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.util.db.mapper.Column;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;
import com.cynorix.mobile.util.db.mapper.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.trips.cache.DatabaseHelper;
import logging.Logger2;

/**
 * A stored local notification that check-in for one flight of a trip is open. A notification is
 * the same one as another when their origin, destination, record locator and departure agree; the
 * id is the row's own.
 */
@Table("check_in_notifications")
public class CheckInNotification extends DatabaseRecord<CheckInNotification> {

    private static final String TAG = "CheckInNotification";

    /** Check-in opens this long before departure. */
    private static final long CHECK_IN_WINDOW_MILLIS = 24L * 60 * 60 * 1000;

    private static final String MATCH_SELECTION =
            "origin_code = ? AND destination_code = ? AND pnr = ? AND departure_date = ?";

    private Long id;
    private String originCode;
    private String destinationCode;
    private String pnr;
    private String departureDate;

    public CheckInNotification() {
    }

    public CheckInNotification(String originCode, String destinationCode, String pnr, String departureDate, Long id) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.pnr = pnr;
        this.departureDate = departureDate;
        this.id = id;
    }

    /** Built by retrieveByCriteria from one row. */
    public CheckInNotification(Map<String, Object> record) {
        super(record);
        Object rowId = record.get("id");
        this.id = rowId instanceof Number ? ((Number) rowId).longValue() : null;
        this.originCode = (String) record.get("origin_code");
        this.destinationCode = (String) record.get("destination_code");
        this.pnr = (String) record.get("pnr");
        this.departureDate = (String) record.get("departure_date");
    }

    @Column(value = "id", isPrimaryKey = true, isAutoIncrement = true)
    public Long getId() {
        return id;
    }

    @Column("origin_code")
    public String getOriginCode() {
        return originCode;
    }

    @Column("destination_code")
    public String getDestinationCode() {
        return destinationCode;
    }

    @Column("pnr")
    public String getPnr() {
        return pnr;
    }

    @Column("departure_date")
    public String getDepartureDate() {
        return departureDate;
    }

    /** When check-in opens for the flight, in epoch milliseconds. */
    public long getCheckInStartTime() {
        return DateFormatter.parseDateDefaultZone(departureDate).getTime() - CHECK_IN_WINDOW_MILLIS;
    }

    public void save(DatabaseHelper database) {
        usingDatabase(database).save();
    }

    public void delete(DatabaseHelper database) {
        usingDatabase(database).delete();
    }

    public static CheckInNotification retrieveBy(String originCode, String destinationCode, String pnr,
                                                 String departureDate, DatabaseHelper database) {
        List<CheckInNotification> matches = retrieve(database, MATCH_SELECTION,
                new String[]{originCode, destinationCode, pnr, departureDate});
        return matches.isEmpty() ? null : matches.get(0);
    }

    public static List<CheckInNotification> retrieveAll(DatabaseHelper database) {
        return retrieve(database, null, null);
    }

    private static List<CheckInNotification> retrieve(DatabaseHelper database, String selection, String[] selectionArgs) {
        try {
            return new ArrayList<>(new CheckInNotification().usingDatabase(database)
                    .retrieveByCriteria(CheckInNotification.class, selection, selectionArgs, null, null));
        } catch (ReflectiveOperationException e) {
            Logger2.log(TAG, e, 6);
            return new ArrayList<>();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckInNotification)) {
            return false;
        }
        CheckInNotification that = (CheckInNotification) other;
        return Objects.equals(originCode, that.originCode)
                && Objects.equals(destinationCode, that.destinationCode)
                && Objects.equals(pnr, that.pnr)
                && Objects.equals(departureDate, that.departureDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(originCode, destinationCode, pnr, departureDate);
    }
}

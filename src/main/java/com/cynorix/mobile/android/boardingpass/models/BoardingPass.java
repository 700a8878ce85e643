package com.cynorix.mobile.android.boardingpass.models;

import com.cynorix.mobile.util.db.mapper.Column;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;
import com.cynorix.mobile.util.db.mapper.Table;

import java.util.Map;
import java.util.Objects;

/**
 * A stored electronic boarding pass, one row of the boarding_pass table per passenger and flight.
 * BoardingPassMapper builds it from a check-in response (column name to value); the table reads
 * it back the same way. A row is keyed by confirmation number, customer id, origin and
 * destination.
 */
@Table("boarding_pass")
public class BoardingPass extends DatabaseRecord<BoardingPass> {

    private String confirmationNumber;
    private String customerId;
    private String origin;
    private String destination;
    private String segmentId;
    private String legId;
    private String barCode;
    private String zone;
    private String seatNumber;
    private String boardingTime;
    private String departureDateTime;
    private String arrivalDateTime;
    private String flightNumber;
    private String carrierCode;
    private String paxFirstName;
    private String paxLastName;
    private String intlRemark;
    private boolean skyPriority;
    private boolean tsaPrecheck;
    private String precheckCode;
    private boolean displayTsaBiometricsBadge;
    private String startColor;
    private String endColor;
    private String angle;
    private String flyReadyBadge;
    private String flyReadyBadgeBackgroundColor;
    private String cabinName;

    public BoardingPass() {
    }

    /** Built from column values; booleans may come as Boolean or as SQLite's 1/0. */
    public BoardingPass(Map<String, Object> record) {
        super(record);
        confirmationNumber = asString(record.get("CONFIRMATION_NUMBER"));
        customerId = asString(record.get("customer_id"));
        origin = asString(record.get("ORIGIN"));
        destination = asString(record.get("DESTINATION"));
        segmentId = asString(record.get("SEGMENT_ID"));
        legId = asString(record.get("LEG_ID"));
        barCode = asString(record.get("BAR_CODE"));
        zone = asString(record.get("ZONE"));
        seatNumber = asString(record.get("SEAT_NUMBER"));
        boardingTime = asString(record.get("BOARDING_TIME"));
        departureDateTime = asString(record.get("DEPARTURE_DATE_TIME"));
        arrivalDateTime = asString(record.get("ARRIVAL_DATE_TIME"));
        flightNumber = asString(record.get("FLIGHT_NUMBER"));
        carrierCode = asString(record.get("CARRIER_CODE"));
        paxFirstName = asString(record.get("PAX_FIRST_NAME"));
        paxLastName = asString(record.get("PAX_LAST_NAME"));
        intlRemark = asString(record.get("INTL_REMARK"));
        skyPriority = asBoolean(record.get("SKY_PRIORITY"));
        tsaPrecheck = asBoolean(record.get("TSA_PRECHECK"));
        precheckCode = asString(record.get("PRECHECK_CODE"));
        displayTsaBiometricsBadge = asBoolean(record.get("DISPLAY_TSA_BIOMETRICS_BADGE"));
        startColor = asString(record.get("START_COLOR"));
        endColor = asString(record.get("END_COLOR"));
        angle = asString(record.get("ANGLE"));
        flyReadyBadge = asString(record.get("FLY_READY_BADGE"));
        flyReadyBadgeBackgroundColor = asString(record.get("FLY_READY_BADGE_COLOR"));
        cabinName = asString(record.get("CABIN_NAME"));
    }

    private static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        }
        return value != null && ("1".equals(value.toString()) || Boolean.parseBoolean(value.toString()));
    }

    @Column(value = "CONFIRMATION_NUMBER", isPrimaryKey = true)
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    @Column(value = "customer_id", isPrimaryKey = true)
    public String getCustomerId() {
        return customerId;
    }

    @Column(value = "ORIGIN", isPrimaryKey = true)
    public String getOrigin() {
        return origin;
    }

    @Column(value = "DESTINATION", isPrimaryKey = true)
    public String getDestination() {
        return destination;
    }

    @Column("SEGMENT_ID")
    public String getSegmentId() {
        return segmentId;
    }

    @Column("LEG_ID")
    public String getLegId() {
        return legId;
    }

    @Column("BAR_CODE")
    public String getBarCode() {
        return barCode;
    }

    @Column("ZONE")
    public String getZone() {
        return zone;
    }

    @Column("SEAT_NUMBER")
    public String getSeatNumber() {
        return seatNumber;
    }

    @Column("BOARDING_TIME")
    public String getBoardingTime() {
        return boardingTime;
    }

    @Column("DEPARTURE_DATE_TIME")
    public String getDepartureDateTime() {
        return departureDateTime;
    }

    @Column("ARRIVAL_DATE_TIME")
    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    @Column("FLIGHT_NUMBER")
    public String getFlightNumber() {
        return flightNumber;
    }

    @Column("CARRIER_CODE")
    public String getCarrierCode() {
        return carrierCode;
    }

    @Column("PAX_FIRST_NAME")
    public String getPaxFirstName() {
        return paxFirstName;
    }

    @Column("PAX_LAST_NAME")
    public String getPaxLastName() {
        return paxLastName;
    }

    @Column("INTL_REMARK")
    public String getIntlRemark() {
        return intlRemark;
    }

    @Column("SKY_PRIORITY")
    public boolean getSkyPriority() {
        return skyPriority;
    }

    @Column("TSA_PRECHECK")
    public boolean getTSAPrecheck() {
        return tsaPrecheck;
    }

    @Column("PRECHECK_CODE")
    public String getPrecheckCode() {
        return precheckCode;
    }

    @Column("DISPLAY_TSA_BIOMETRICS_BADGE")
    public boolean shouldDisplayTsaBiometricsBadge() {
        return displayTsaBiometricsBadge;
    }

    @Column("START_COLOR")
    public String getStartColor() {
        return startColor;
    }

    @Column("END_COLOR")
    public String getEndColor() {
        return endColor;
    }

    @Column("ANGLE")
    public String getAngle() {
        return angle;
    }

    @Column("FLY_READY_BADGE")
    public String getFlyReadyBadge() {
        return flyReadyBadge;
    }

    @Column("FLY_READY_BADGE_COLOR")
    public String getFlyReadyBadgeBackgroundColor() {
        return flyReadyBadgeBackgroundColor;
    }

    @Column("CABIN_NAME")
    public String getCabinName() {
        return cabinName;
    }

    /** Name of the file that holds the pass's barcode image. */
    public String getBoardingPassImageUniqueId() {
        return confirmationNumber + "_" + customerId + "_" + origin + "_" + destination;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoardingPass)) {
            return false;
        }
        BoardingPass that = (BoardingPass) o;
        return Objects.equals(confirmationNumber, that.confirmationNumber)
                && Objects.equals(customerId, that.customerId)
                && Objects.equals(origin, that.origin)
                && Objects.equals(destination, that.destination);
    }

    @Override
    public int hashCode() {
        return Objects.hash(confirmationNumber, customerId, origin, destination);
    }
}

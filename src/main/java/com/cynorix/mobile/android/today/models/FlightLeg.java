/*
 * Holds one flight leg built from a hub map with nested "origin" and "destination" maps, and
 * offers raw strings, formatted times, delay and cancellation checks, and matching against a
 * protected replacement leg. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, including a nested protected leg written recursively. equals and
 * hashCode use only flight number, leg id and segment id. originHasPeltaNia and protectedFlightLeg
 * are not set by the map constructor; callers set them through their setters afterwards.
 */
package com.cynorix.mobile.android.today.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.flightstatus.FlightState;

import logging.Logger2;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FlightLeg implements Parcelable, Serializable {

    /**
     * Log tag used when a gate or terminal value cannot be cast to String.
     */
    private static final String TAG = "FlightLeg";

    /**
     * Compared case-sensitively with cabinClass by isBasicEconomy.
     */
    public static final String BASIC_ECONOMY_CABIN_CLASS = "E";

    private String status;

    private String originCode;

    private String originName;

    private String destinationName;

    private String departureTime;

    private String scheduledDepartureDateTime;

    private String estimatedDepartureDateTime;

    private String destinationCode;

    private String arrivalTime;

    private String scheduledArrivalDateTime;

    private String estimatedArrivalDateTime;

    private String originTerminal;

    private String flightNumber;

    private String gate;

    private String segmentId;

    private String seatLocation;

    private String legId;

    private String destinationGate;

    private String destinationTerminal;

    private boolean isDeltaDestination;

    private boolean originHasPeltaNia;

    private String airline;

    private String statusColor;

    /**
     * Boxed, but the map constructor stores 0 when the key is absent, which keeps the unboxing in
     * writeToParcel from meeting null on map-built legs.
     */
    private Integer boardingTimeOffset;

    private String iropType;

    /**
     * Attached through setProtectedFlightLeg; hasProtectedFlight only tests that it is non-null.
     */
    private FlightLeg protectedFlightLeg;

    private String currentActionCode;

    private String cabinClass;

    private static final long serialVersionUID = -4660846103293296563L;

    public Integer getBoardingTimeOffset() {
        return boardingTimeOffset;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public String getCurrentActionCode() {
        return currentActionCode;
    }

    public boolean isBasicEconomy() {
        return BASIC_ECONOMY_CABIN_CLASS.equals(cabinClass);
    }

    /**
     * Values are cast directly, so a value of another type throws ClassCastException, and the
     * "origin" and "destination" maps must be present for the nested reads below.
     */
    public FlightLeg(Map<String, Object> flightLegFromHub) {
        flightNumber = (String) flightLegFromHub.get("flightNo");
        status = (String) flightLegFromHub.get("flightStatus");
        segmentId = (String) flightLegFromHub.get("segmentId");
        legId = (String) flightLegFromHub.get("legId");
        Map<String, String> origin = (Map<String, String>) flightLegFromHub.get("origin");
        originCode = origin.get("code");
        originName = origin.get("name");
        departureTime = origin.get("departureTime");
        scheduledDepartureDateTime=origin.get("scheduledDepartureDateTime");
        estimatedDepartureDateTime=origin.get("estimatedDepartureDateTime");
        // Origin terminal and gate go through a guarded cast that falls back to "", while the
        // destination gate and terminal below are read without that guard.
        originTerminal = getGateOrTerminalInfoIfValid(origin.get("terminal"));
        gate = getGateOrTerminalInfoIfValid(origin.get("gate"));

        Map<String, String> destination = (Map<String, String>) flightLegFromHub.get("destination");
        seatLocation = (String) flightLegFromHub.get("seatLocation");
        destinationCode = destination.get("code");
        destinationName = destination.get("name");
        destinationGate = destination.get("gate");
        destinationTerminal = destination.get("terminal");
        // True whenever the destination has a non-empty name; no other data feeds this flag.
        isDeltaDestination = !StringUtils.isEmpty(destination.get("name"));
        arrivalTime = destination.get("arrivalTime");
        scheduledArrivalDateTime=destination.get("scheduledArrivalDateTime");
        estimatedArrivalDateTime=destination.get("estimatedArrivalDateTime");
        airline = (String) flightLegFromHub.get("operatedBy");
        statusColor = (String) flightLegFromHub.get("flightStatusColor");
        boardingTimeOffset = setBoardingTimeOffset(flightLegFromHub);

        iropType = (String) flightLegFromHub.get("iropType");
        currentActionCode = (String) flightLegFromHub.get("currentActionCode");
        cabinClass = (String) flightLegFromHub.get("cabinClass");
    }

    public String getDepartureDate() {
        // Converts the raw departure timestamp from the yyyy-MM-dd'T'HH:mm:ss form to MM/dd/yyyy.
        return DateFormatter.reformatDate(departureTime, "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy");
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationGate() {
        return destinationGate;
    }

    public String getDestinationTerminal() {
        return destinationTerminal;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFlightNumberWithoutAirlineCode() {
        // Removes every "VS" in the string, not only a leading one: "VS123" becomes "123".
        return flightNumber.replace("VS", "");
    }

    public String getFormattedArrivalTime(String pattern) {
        // Prefers the estimated arrival and falls back to arrivalTime only when the estimate is
        // null or empty.
        String arrivalTimeDate = StringUtils2.isNullOrEmpty(estimatedArrivalDateTime)?this.arrivalTime:estimatedArrivalDateTime;
        return extractTime(pattern, arrivalTimeDate);
    }

    public String getFormattedDepartureTime(String pattern) {
        String departureTimeDate=StringUtils2.isNullOrEmpty(estimatedDepartureDateTime)?this.departureTime:estimatedDepartureDateTime;
        return extractTime(pattern, departureTimeDate);
    }
    public String getFormattedScheduledArrivalTime(String pattern) {
        // A null or blank scheduled time gives "" without parsing; the departure variant below
        // works the same way.
        return StringUtils2.isNullOrBlank(scheduledArrivalDateTime) ? "" : extractTime(pattern, scheduledArrivalDateTime);
    }
    public String getFormattedScheduledDepartureTime(String pattern) {
        return StringUtils2.isNullOrBlank(scheduledDepartureDateTime) ? "" : extractTime(pattern, scheduledDepartureDateTime);
    }

    public String getGate() {
        return gate;
    }

    public String getLegId() {
        return legId;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getOriginName() {
        return originName;
    }

    public String getOriginTerminal() {
        return originTerminal;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String airlineName() {
        // Maps a null or empty airline to "" so callers always get a string.
        return !StringUtils.isEmpty(airline) ? airline : "";
    }

    public boolean hasFlightLanded() {
        return FlightState.hasFlightLanded(status);
    }

    public boolean hasProtectedFlight() {
        return protectedFlightLeg != null;
    }

    public boolean isCancelled() {
        // Only the code "CXLD", in any letter case, marks the leg as cancelled.
        return iropType != null && iropType.equalsIgnoreCase("CXLD");
    }

    /**
     * Each side is compared only when its estimated time is non-null, and any nonzero difference
     * counts, so an estimate ten minutes early gives a delay of -600000 ms and still returns true.
     */
    public boolean isDelayed() {
        boolean isArrivalDelayed = false;
        boolean isDepartureDelayed = false;
        if (estimatedArrivalDateTime != null) {
            Date scheduledTime = DateFormatter.parseDateWithPattern(scheduledArrivalDateTime, "yyyy-MM-dd'T'HH:mm:ss");
            Date actualArrivalTime = DateFormatter.parseDateWithPattern(estimatedArrivalDateTime, "yyyy-MM-dd'T'HH:mm:ss");
            long delay = (actualArrivalTime.getTime() - scheduledTime.getTime());
            isArrivalDelayed = delay != 0;

        }

        if(estimatedDepartureDateTime!=null){
            Date scheduledTime = DateFormatter.parseDateWithPattern(scheduledDepartureDateTime, "yyyy-MM-dd'T'HH:mm:ss");
            Date actualDepartureTime = DateFormatter.parseDateWithPattern(estimatedDepartureDateTime, "yyyy-MM-dd'T'HH:mm:ss");
            long delay = (actualDepartureTime.getTime() - scheduledTime.getTime());
            isDepartureDelayed = delay != 0;
        }

        return (isArrivalDelayed || isDepartureDelayed);
    }

    public boolean isDeltaDestination() {
        return isDeltaDestination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is a contract with the Parcel constructor; adding or moving a field
     * means changing both in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(originCode);
        dest.writeString(departureTime);
        dest.writeString(scheduledDepartureDateTime);
        dest.writeString(estimatedDepartureDateTime);
        dest.writeString(destinationCode);
        dest.writeString(arrivalTime);
        dest.writeString(scheduledArrivalDateTime);
        dest.writeString(estimatedArrivalDateTime);
        dest.writeString(originTerminal);
        dest.writeString(flightNumber);
        dest.writeString(gate);
        dest.writeString(segmentId);
        dest.writeString(seatLocation);
        dest.writeString(legId);
        dest.writeString(destinationGate);
        dest.writeString(destinationTerminal);
        // isDeltaDestination goes through a helper while originHasPeltaNia is a raw byte, and the
        // reader must use the matching form for each.
        DeltaAndroidUIUtils.writeBooleanToParcel(dest, isDeltaDestination);
        dest.writeByte((byte) (originHasPeltaNia ? 1 : 0));
        dest.writeString(airline);
        dest.writeString(statusColor);
        // Unboxes the offset, relying on the constructors having stored a non-null value.
        dest.writeInt(boardingTimeOffset);
        dest.writeString(iropType);
        // The protected leg is written as a nested FlightLeg and comes back through readParcelable
        // with this class's loader.
        dest.writeParcelable(protectedFlightLeg, flags);
        dest.writeString(currentActionCode);
        dest.writeString(cabinClass);
        dest.writeString(originName);
        dest.writeString(destinationName);
    }

    public FlightLeg(Parcel in) {
        status = in.readString();
        originCode = in.readString();
        departureTime = in.readString();
        scheduledDepartureDateTime = in.readString();
        estimatedDepartureDateTime = in.readString();
        destinationCode = in.readString();
        arrivalTime = in.readString();
        scheduledArrivalDateTime = in.readString();
        estimatedArrivalDateTime = in.readString();
        originTerminal = in.readString();
        flightNumber = in.readString();
        gate = in.readString();
        segmentId = in.readString();
        seatLocation = in.readString();
        legId = in.readString();
        destinationGate = in.readString();
        destinationTerminal = in.readString();
        isDeltaDestination = DeltaAndroidUIUtils.readBooleanFromParcel(in);
        originHasPeltaNia = in.readByte() != 0;
        airline = in.readString();
        statusColor = in.readString();
        boardingTimeOffset = in.readInt();
        iropType = in.readString();
        protectedFlightLeg = in.readParcelable(FlightLeg.class.getClassLoader());
        currentActionCode = in.readString();
        cabinClass = in.readString();
        originName = in.readString();
        destinationName = in.readString();
    }

    public static final Creator<FlightLeg> CREATOR = new Creator<FlightLeg>() {
        @Override
        public FlightLeg createFromParcel(Parcel in) {
            return new FlightLeg(in);
        }

        @Override
        public FlightLeg[] newArray(int size) {
            return new FlightLeg[size];
        }
    };

    public void setOriginHasPeltaNia(boolean originHasPeltaNia) {
        this.originHasPeltaNia = originHasPeltaNia;
    }

    public boolean doesOriginHasPeltaNia() {
        return originHasPeltaNia;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FlightLeg flightLeg = (FlightLeg) o;

        // Null-safe comparison: two null flight numbers count as equal, and the same rule applies
        // to legId and segmentId.
        if (flightNumber != null ? !flightNumber.equals(flightLeg.flightNumber) : flightLeg.flightNumber != null) {
            return false;
        }
        if (legId != null ? !legId.equals(flightLeg.legId) : flightLeg.legId != null) {
            return false;
        }
        return segmentId != null ? segmentId.equals(flightLeg.segmentId) : flightLeg.segmentId == null;
    }

    @Override
    public int hashCode() {
        int result = flightNumber != null ? flightNumber.hashCode() : 0;
        result = 31 * result + (segmentId != null ? segmentId.hashCode() : 0);
        result = 31 * result + (legId != null ? legId.hashCode() : 0);
        return result;
    }

    public void setProtectedFlightLeg(FlightLeg protectedFlightLeg) {
        this.protectedFlightLeg = protectedFlightLeg;
    }

    /**
     * A protected leg matches when origin and destination codes agree ignoring case and its irop
     * type maps to this leg's type: this leg "CXLD" with protected "CXLD_PROTECT" maps to "CXLD"
     * and matches.
     */
    boolean isProtectedCounterPart(FlightLeg protectedFlightLeg) {
        return originCode.equalsIgnoreCase(protectedFlightLeg.getOriginCode()) &&
                destinationCode.equalsIgnoreCase(protectedFlightLeg.getDestinationCode())
                && isProtectedIropTypeCounterPart(protectedFlightLeg);
    }

    private boolean isProtectedIropTypeCounterPart(FlightLeg protectedFlightLeg) {
        // A new mapping is built on each call; any protected type outside the two keys maps to
        // null and never matches.
        Map<String, String> protectedAndCounterPartMapping = new HashMap<String, String>() {{
            put("CXLD_PROTECT", "CXLD");
            put("DLYD_PROTECT", "DLYD");
        }};

        String mappedCounterPart = protectedAndCounterPartMapping.get(protectedFlightLeg.getIropType());
        return mappedCounterPart != null && mappedCounterPart.equalsIgnoreCase(iropType);
    }

    public String getIropType() {
        return iropType;
    }

    private String extractTime(String pattern, String timeString) {
        Date parsedDate = DateFormatter.parseDateWithPattern(timeString, "yyyy-MM-dd'T'HH:mm:ss");
        // The parsed timestamp is formatted in the default style and passed as the single argument
        // to pattern, so a pattern like "Departs %s" wraps it.
        return String.format(pattern, DateFormatter.formatDateDefault(parsedDate));
    }

    private Integer setBoardingTimeOffset(Map<String, Object> flightLegFromHub) {
        Integer boardingTimeOffset = (Integer) flightLegFromHub.get("boardingTimeOffset");
        // An absent offset becomes 0; a value of another type throws ClassCastException here.
        return boardingTimeOffset == null ? 0 : boardingTimeOffset;
    }

    private String getGateOrTerminalInfoIfValid(Object object) {
        // The cast is the only step that can fail; on failure the error is logged and "" is stored
        // instead.
        try {
            return (String) object;
        } catch (Exception e) {
            Logger2.logError(TAG, e, 6);
            return "";
        }
    }
}

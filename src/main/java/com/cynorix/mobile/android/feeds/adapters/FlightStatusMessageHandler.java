/*
 * Turns a flight-status leg into a short status sentence. getMessage picks a departure time,
 * converts the state description to a key, and matches that key case-insensitively against each
 * constant's status string in a fixed order. The matching constant's format is returned as it is
 * or filled with a formatted time. The on-time case goes to getOnTimeStatusMessage, which phrases
 * the time left until the scheduled departure in days, hours or minutes. Any key that does not
 * match falls back to the not-available text.
 */
package com.cynorix.mobile.android.feeds.adapters;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg;

import java.util.Date;

/**
 * Message handler for generating flight status messages.
 */
public enum FlightStatusMessageHandler {

    /**
     * Each constant pairs the status key it matches with a message ending; formats containing %s
     * are filled with a time phrase, and the rest are returned unchanged.
     */
    ON_TIME("OnTime", "is departing in %s."),
    BOARDING("Boarding", "is Boarding."),
    AWAITING_TAKE_OFF("AwaitingTakeoff", "is awaiting takeoff."),
    IN_FLIGHT("InFlight", "departed at %s."),
    LANDED("Landed", "arrived at %s."),
    FLIGHT_COMPLETE("FlightComplete", "arrived at %s."),
    DELAYED("Delayed", "was delayed."),
    CANCELLED("Cancelled", "was cancelled."),
    DIVERTED("Diverted", "was diverted."),
    STATUS_NOT_AVAILABLE("StatusNotAvailable", "status not available."),;

    private final String status;

    private final String messageFormat;

    FlightStatusMessageHandler(String status, String messageFormat) {
        this.status = status;
        this.messageFormat = messageFormat;
    }

    /**
     * Returns the formatted message for a provided leg
     *
     * @param legKey the leg whose information will be used to populate the status message
     * @return a string representing a status message
     */
    public static String getMessage(FlightStatusLeg legKey, String zoneHour) {
        String flightStatus;
        // The actual departure time wins when present; otherwise the scheduled time is used as it
        // is, so it must be non-null for the replace below.
        String date = !StringUtils2.isNullOrEmpty(legKey.getDepartureLocalTimeActual()) ? legKey.getDepartureLocalTimeActual() : legKey.getDepartureLocalTimeScheduled();
        // Replacing the ISO-style T separator with a space makes the string fit the pattern; the
        // parsed time is used only by the in-flight, landed and complete branches.
        Date d = DateFormatter.parseDateWithPattern(date.replace("T", " "), "yyyy-MM-dd HH:mm:ss");
        String statusKey = ListUtils.toStatusKey(legKey.getFlightStateDescription());

        if (ON_TIME.getStatus().equalsIgnoreCase(statusKey)) {
            flightStatus = getOnTimeStatusMessage(legKey, zoneHour);
        } else if (BOARDING.getStatus().equalsIgnoreCase(statusKey)) {
            flightStatus = BOARDING.getMessageFormat();
        } else if (AWAITING_TAKE_OFF.getStatus().equalsIgnoreCase(statusKey)) {
            flightStatus = AWAITING_TAKE_OFF.getMessageFormat();
        } else if (IN_FLIGHT.getStatus().equalsIgnoreCase(statusKey)) {
            flightStatus = String.format(IN_FLIGHT.getMessageFormat(), DateFormatter.formatDateDefault(d));
        } else if (LANDED.getStatus().equalsIgnoreCase(statusKey)) {
            flightStatus = String.format(LANDED.getMessageFormat(), DateFormatter.formatDateDefault(d));
        } else if (FLIGHT_COMPLETE.getStatus().equalsIgnoreCase(statusKey)) {
            flightStatus = String.format(FLIGHT_COMPLETE.getMessageFormat(), DateFormatter.formatDateDefault(d));
        } else if (DELAYED.getStatus().equalsIgnoreCase(statusKey)) {
            flightStatus = DELAYED.getMessageFormat();
        } else if (CANCELLED.getStatus().equalsIgnoreCase(statusKey)) {
            flightStatus = CANCELLED.getMessageFormat();
        } else if (DIVERTED.getStatus().equalsIgnoreCase(statusKey)) {
            flightStatus = DIVERTED.getMessageFormat();
        } else {
            // Unknown keys land here too, so every path through getMessage returns a non-null
            // string.
            flightStatus = STATUS_NOT_AVAILABLE.getMessageFormat();
        }

        return flightStatus;
    }

    private static String getOnTimeStatusMessage(FlightStatusLeg leg, String zoneHour) {
        // Unlike getMessage, this always uses the scheduled time, read with the given zone offset.
        Date scheduledDeaprtureDate = DateFormatter.parseDateWithOffset(leg.getDepartureLocalTimeScheduled(), zoneHour);
        long timeDifference = scheduledDeaprtureDate.getTime() - System.currentTimeMillis();
        // Integer division truncates toward zero: 90 minutes is 5,400,000 ms, giving 1 hour, and
        // 30 minutes in the past gives 0, not -1.
        Long hours = timeDifference / 1000 / 60 / 60;
        String timeFormat = ON_TIME.getMessageFormat();
        String flightStatus;
        // The day branch is checked first, and a past departure never reaches it because its hours
        // are zero or negative; 50 hours ahead gives 2 days, so the text reads 'is departing in 2
        // days.'
        if (hours >= 24) {
            Long days = hours / 24;
            flightStatus = String.format(timeFormat, String.format("%s %s", days, days == 1 ? "day" : "days"));
        } else if (timeDifference < 0) {
            return STATUS_NOT_AVAILABLE.getMessageFormat();
        } else if (hours < 1){
            Long minutes = timeDifference / 1000 / 60;
            flightStatus = String.format(timeFormat, String.format("%s %s", minutes, minutes == 1 ? "min" : "mins"));
        } else {
            // This leaves 1 to 23 hours, with the singular used only at exactly 1.
            flightStatus = String.format(timeFormat, String.format("%s %s", hours, hours == 1 ? "hour" : "hours"));
        }
        return flightStatus;
    }

    public String getMessageFormat() {
        return messageFormat;
    }

    public String getStatus() {
        return status;
    }
}

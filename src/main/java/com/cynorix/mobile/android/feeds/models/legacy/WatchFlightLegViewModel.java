/*
 * Builds display strings for one watched flight leg once in the constructor and keeps them in
 * fields, while the departure time is parsed again on every call. The constructor combines the
 * leg, the departure airport's time zone and the last search date into the header, status and
 * watched-time texts. Equality and hashing ignore those texts and use only the leg's flight
 * number, both airport codes and scheduled departure, so two models for the same leg built at
 * different times compare equal.
 */
package com.cynorix.mobile.android.feeds.models.legacy;

import android.text.format.DateUtils;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem;
import com.cynorix.mobile.android.feeds.adapters.FlightStatusMessageHandler;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg;

import java.util.Date;
import java.util.Locale;

@Deprecated
public class WatchFlightLegViewModel {

    private final FlightStatusLeg flightStatusLeg;
    private String flightDetails;
    private String flightStatusMessage;
    private String arrivalAirportCode;
    private String lastWatchedTime;
    private String arrivalAirportInMessage;

    /**
     * The leg must be stored before flightDetailMessage runs, since that method reads it;
     * departureAirport must be non-null because its time zone is read here.
     */
    public WatchFlightLegViewModel(final FlightStatusLeg flightStatusLeg, final AirportsItem departureAirport, final Date lastSearchDate) {
        this.flightStatusLeg = flightStatusLeg;
        this.flightDetails = flightDetailMessage();
        this.flightStatusMessage = FlightStatusMessageHandler.getMessage(this.flightStatusLeg, departureAirport.getTimeZone());
        this.arrivalAirportCode = this.flightStatusLeg.getArrivalAirportCode();
        this.lastWatchedTime = this.getLastWatchedTimeToDisplay(lastSearchDate);
        // Closes the bracket that flightDetails leaves open, e.g. "Flight VS12 (LHR" and "JFK)"
        // read together as "Flight VS12 (LHR JFK)" when placed side by side.
        this.arrivalAirportInMessage = String.format("%s)", this.arrivalAirportCode);
    }

    /**
     * Adds the fixed "VS" prefix to the leg's flight number, e.g. number "12" leaving "LHR" gives
     * "Flight VS12 (LHR".
     */
    private String flightDetailMessage() {
        return String.format("Flight %s%s (%s", "VS",
                this.flightStatusLeg.getFlightNumber(), this.flightStatusLeg.getDepartureAirportCode());
    }

    /**
     * Formats the date (abbreviated month, with year) and the time separately, then joins them as
     * "<date> at <time>".
     */
    private String getLastWatchedTimeToDisplay(Date lastSearchDate) {
        String timeToDisplay = DateFormatter.formatDateDefault(lastSearchDate);
        String dateToDisplay = DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(lastSearchDate), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);

        return String.format("%s at %s", dateToDisplay, timeToDisplay);
    }

    /**
     * Compares flight number and both airport codes ignoring case, plus the parsed scheduled
     * departure; those leg values are dereferenced, so they must be non-null on both sides.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;

        if(this == obj) {
            isEqual = true;
        }
        else if(obj != null && getClass() == obj.getClass()) {
            WatchFlightLegViewModel rhsModel = (WatchFlightLegViewModel) obj;
            FlightStatusLeg rhsFlightStatusLeg = rhsModel.getFlightStatusLeg();

            if(this.flightStatusLeg.getFlightNumber().equalsIgnoreCase(rhsFlightStatusLeg.getFlightNumber())
                    && this.flightStatusLeg.getDepartureAirportCode().equalsIgnoreCase(rhsFlightStatusLeg.getDepartureAirportCode())
                    && this.flightStatusLeg.getArrivalAirportCode().equalsIgnoreCase(rhsFlightStatusLeg.getArrivalAirportCode())
                    && this.getDepartureTimeWithTimeZone().equals(rhsModel.getDepartureTimeWithTimeZone())) {
                isEqual = true;
            }
        }

        return isEqual;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalAirportInMessage() {
        return arrivalAirportInMessage;
    }

    /**
     * Parses the scheduled local departure string on each call without caching; equals and
     * hashCode both depend on this result.
     */
    public Date getDepartureTimeWithTimeZone() {
        return DateFormatter.parseDateDefaultZone(flightStatusLeg.getDepartureLocalTimeScheduled());
    }

    public String getFlightDetails() {
        return flightDetails;
    }

    public FlightStatusLeg getFlightStatusLeg() {
        return flightStatusLeg;
    }

    public String getFlightStatusMessage() {
        return flightStatusMessage;
    }

    public String getLastWatchedTime() {
        return lastWatchedTime;
    }

    /**
     * Lower-cases each code with Locale.ROOT to match the case-insensitive checks in equals, then
     * folds the four parts together with the multiplier 31.
     */
    @Override
    public int hashCode() {
        return  ((((flightStatusLeg.getFlightNumber().toLowerCase(Locale.ROOT).hashCode() * 31)
                + flightStatusLeg.getDepartureAirportCode().toLowerCase(Locale.ROOT).hashCode()) * 31)
                + flightStatusLeg.getArrivalAirportCode().toLowerCase(Locale.ROOT).hashCode()) * 31
                + getDepartureTimeWithTimeZone().hashCode();
    }
}

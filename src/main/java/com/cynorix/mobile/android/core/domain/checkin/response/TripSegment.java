package com.cynorix.mobile.android.core.domain.checkin.response;

import com.google.gson.annotations.Expose;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One flight of a checked-in passenger's trip, with the seat the passenger holds on it; times are UTC instants read in timeZone.
 */
@Keep
public class TripSegment {
    @Expose
    private String departureAirportCode;
    @Expose
    private String arrivalAirportCode;
    @Expose
    private String flightNum;
    @Expose
    private String operatingCarrierCode;
    @Expose
    private String estimatedDepartureDateTimeUTC;
    @Expose
    private String estimatedArrivalDateTimeUTC;
    @Expose
    private String scheduledDepartureDateTimeUTC;
    @Expose
    private String segmentNum;
    @Expose
    private String timeZone;
    @Expose
    private String seatId;

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    public String getOperatingCarrierCode() {
        return operatingCarrierCode;
    }

    public void setOperatingCarrierCode(String operatingCarrierCode) {
        this.operatingCarrierCode = operatingCarrierCode;
    }

    public String getEstimatedDepartureDateTimeUTC() {
        return estimatedDepartureDateTimeUTC;
    }

    public void setEstimatedDepartureDateTimeUTC(String estimatedDepartureDateTimeUTC) {
        this.estimatedDepartureDateTimeUTC = estimatedDepartureDateTimeUTC;
    }

    public String getEstimatedArrivalDateTimeUTC() {
        return estimatedArrivalDateTimeUTC;
    }

    public void setEstimatedArrivalDateTimeUTC(String estimatedArrivalDateTimeUTC) {
        this.estimatedArrivalDateTimeUTC = estimatedArrivalDateTimeUTC;
    }

    public String getScheduledDepartureDateTimeUTC() {
        return scheduledDepartureDateTimeUTC;
    }

    public void setScheduledDepartureDateTimeUTC(String scheduledDepartureDateTimeUTC) {
        this.scheduledDepartureDateTimeUTC = scheduledDepartureDateTimeUTC;
    }

    public String getSegmentNum() {
        return segmentNum;
    }

    public void setSegmentNum(String segmentNum) {
        this.segmentNum = segmentNum;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

}

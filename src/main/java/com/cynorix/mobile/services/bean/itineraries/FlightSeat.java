package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** A passenger's seat on one flight leg, and whether the passenger is checked in on it. */
public class FlightSeat implements Serializable {

    @Expose
    private String segmentId;
    @Expose
    private String legId;
    @Expose
    private String seatNumber;
    @Expose
    private boolean checkedIn;
    /** The passenger holds this seat as a revenue standby (paid fare) traveler. */
    @Expose
    private boolean revenueStandBy;
    /** The passenger holds this seat as a non-revenue standby traveler (e.g. an employee pass). */
    @Expose
    private boolean nonRevenueStandby;

    public FlightSeat() {
    }

    /** A seat on the given leg; a null seat number stands for a leg with no seat assigned. */
    public FlightSeat(String seatNumber, String segmentId, String legId) {
        this.seatNumber = seatNumber;
        this.segmentId = segmentId;
        this.legId = legId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public String getLegId() {
        return legId;
    }

    public void setLegId(String legId) {
        this.legId = legId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public boolean isRevenueStandBy() {
        return revenueStandBy;
    }

    public boolean isNonRevenueStandby() {
        return nonRevenueStandby;
    }
}

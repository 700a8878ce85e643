package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.services.bean.receipts.FlightReceipt;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One coupon (flight) of a ticket: the coupon and ticket numbers, the flight it is for and, on
 * receipts, the flight's receipt line (airports and names).
 */
public class TicketCoupon implements Serializable {

    @Expose
    private String couponNumber;
    @Expose
    private String ticketNumber;
    @Expose
    private Flight flight;
    @Expose
    private FlightReceipt flightReceipt;

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public Flight getFlight() {
        return flight;
    }

    public FlightReceipt getFlightReceipt() {
        return flightReceipt;
    }

    public void setFlightReceipt(FlightReceipt flightReceipt) {
        this.flightReceipt = flightReceipt;
    }
}

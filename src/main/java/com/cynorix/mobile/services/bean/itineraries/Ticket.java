package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/** A ticket of a passenger: its number, receipt type, coupons (one per flight), fare and issue date. */
public class Ticket implements Serializable {

    @Expose
    private String number;
    @Expose
    private String receiptType;
    @Expose
    private List<TicketCoupon> ticketCoupons;
    @Expose
    private TotalFare fare;
    @Expose
    private String issueDate;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTicketNumber() {
        return number;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public List<TicketCoupon> getTicketCoupons() {
        return ticketCoupons;
    }

    public void setTicketCoupons(List<TicketCoupon> ticketCoupons) {
        this.ticketCoupons = ticketCoupons;
    }

    public TotalFare getFare() {
        return fare;
    }

    public void setFare(TotalFare fare) {
        this.fare = fare;
    }

    public String getIssueDate() {
        return issueDate;
    }
}

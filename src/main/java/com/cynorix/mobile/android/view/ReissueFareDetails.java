package com.cynorix.mobile.android.view;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.List;
import java.util.Locale;

/**
 * Provides access to the Reissue fare Details.
 *
 */
public class ReissueFareDetails {

    private String title;
    private String subtitle;
    /**
     * Read and written through getTotalAmount and setTotalAmount.
     */
    private String total;
    private String footerNote;
    private String confirmationNumber;
    private Passenger passenger;
    private List<Flight> flights;
    private String remark;
    private String recordLocator;
    private String currency;
    /**
     * Not refundable until setRefundable says otherwise.
     */
    private boolean refundable = false;
    private String serviceChargeAmount;

    /**
     * Returns subtitle.
     *
     * @return
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the total amount.
     *
     * @return
     */
    public String getTotalAmount() {
        return total;
    }

    /**
     * Returns the footer note.
     *
     * @return
     */
    public String getFooterNote() {
        return footerNote;
    }

    /**
     * Returns the confirmation number.
     *
     * @return
     */
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    /**
     * Returns the flights.
     *
     * @return
     */
    public List<Flight> getFlights() {
        return flights;
    }

    /**
     * Returns the passenger.
     *
     * @return
     */
    public Passenger getPassenger() {
        return passenger;
    }

    /**
     * Returns the remark.
     *
     * @return
     */
    public String getRemark() {
        return remark;
    }

    /**
     * Returns the title.
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * Kept exactly as the string passed in; nothing here parses or formats it.
     */
    public String getServiceChargeAmount() {
        return serviceChargeAmount;
    }

    /**
     * Returns the record locator.
     *
     * @return
     */
    public String getRecordLocator() {
        // Upper-cased with Locale.US so the result does not depend on the device locale. The
        // locator must be set to a non-null value first.
        return recordLocator.toUpperCase(Locale.US);
    }

    /**
     * Returns whether or not the ticket is refundable.
     *
     * @return
     */
    public boolean isRefundable() {
        return refundable;
    }

    /**
     * Sets the subtitle.
     *
     * @param subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Sets the total amount.
     *
     * @param totalAmount
     */
    public void setTotalAmount(String totalAmount) {
        total = totalAmount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRefundable(boolean isRefundable) {
        this.refundable = isRefundable;
    }

    /**
     * Sets the footer note.
     *
     * @param footerNote
     */
    public void setFooterNote(String footerNote) {
        this.footerNote = footerNote;
    }

    /**
     * Sets the confirmation number.
     *
     * @param confirmationNumber
     */
    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    /**
     * Sets the flights.
     *
     * @param flights
     */
    public void setFlights(List<Flight> flights) {
        // The list is stored by reference, so later changes made by the caller are seen here.
        this.flights = flights;
    }

    /**
     * Sets the passenger.
     *
     * @param passenger
     */
    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    /**
     * Sets the record locator.
     *
     * @param recordLocator
     */
    public void setRecordLocator(String recordLocator) {
        this.recordLocator = recordLocator;
    }

    /**
     * Sets the remark.
     *
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Sets the title.
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setServiceChargeAmount(String serviceChargeAmout) {
        this.serviceChargeAmount = serviceChargeAmout;
    }
}

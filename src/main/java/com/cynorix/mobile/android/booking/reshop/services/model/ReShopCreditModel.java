/*
 * Carries the credit summary for reshopping. It holds label strings, a passenger count, ticket,
 * change fee and credit amounts, currency, display flags, per-passenger credit items and the
 * original trips. Every field is @Expose and most have setters, so the object works both as a
 * parsed response and as a model the app can fill or adjust. The two lists start empty and are
 * returned and stored by reference, with no copying. Unlike PaxCreditItem, it does not implement
 * Parcelable.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ReShopCreditModel implements ProguardJsonMappable {

    @Expose
    private String changeFeeLabel;
    @Expose
    private String dateLabel;
    @Expose
    private String originalFlightValueLabel;
    @Expose
    private String availableCreditPerPaxLabel;
    @Expose
    private String availableCreditLabel;
    @Expose
    private String passengerLabel;
    @Expose
    private String originalFlightLabel;
    @Expose
    private String availableECreditLabel;
    @Expose
    private String itemLabel;
    /**
     * Stored as received; nothing here checks it against the size of availableCreditPerPax.
     */
    @Expose
    private int paxCount;
    /**
     * Amounts are kept as the doubles they were parsed into, with no rounding or currency scaling
     * applied here.
     */
    @Expose
    private double ticketValue;
    @Expose
    private double changeFeeValue;
    @Expose
    private double availableCreditValue;
    @Expose
    private String currencySymbol;
    @Expose
    private String currencyCode;
    @Expose
    private String ticketType;
    @Expose
    private String multipleCabins;
    @Expose
    private String subjectToChange;
    @Expose
    private String disclaimer;
    /**
     * Booleans default to false, so a response that omits this key hides the change fee unless
     * setShowChangeFee(true) is called.
     */
    @Expose
    private boolean showChangeFee;
    /**
     * Starts empty so that, when the no-arg constructor runs, a response without this key leaves
     * an empty list instead of null. An explicit null in the JSON or a null passed to the setter
     * can still make it null.
     */
    @Expose
    private List<PaxCreditItem> availableCreditPerPax = new ArrayList<PaxCreditItem>();
    @Expose
    private List<ReshopTripModel> originalTrips = new ArrayList<ReshopTripModel>();
    @Expose
    private boolean creditSectionVisible;

    /**
     * Plain per-passenger mile totals, kept separate from the availableMiles and ticketValueMiles
     * objects below, which each wrap a single mileCnt value.
     */
    @Expose
    private double availableMilesPerPax;
    @Expose
    private double ticketMilesPerPax;

    /**
     * Parsed from a nested JSON object whose mileCnt key holds the count; it is null when the key
     * is absent.
     */
    @Expose
    private ReshopAvailableValueMilesPerPaxModel availableMiles;

    @Expose
    private ReshopAvailableValueMilesPerPaxModel ticketValueMiles;


    /**
     * Needed so a JSON mapper can create the object with the list defaults above already in place.
     */
    public ReShopCreditModel() {
    }

    public String getChangeFeeLabel() {
        return changeFeeLabel;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public String getOriginalFlightValueLabel() {
        return originalFlightValueLabel;
    }

    public String getAvailableCreditPerPaxLabel() {
        return availableCreditPerPaxLabel;
    }

    public String getAvailableCreditLabel() {
        return availableCreditLabel;
    }

    public String getPassengerLabel() {
        return passengerLabel;
    }

    public String getOriginalFlightLabel() {
        return originalFlightLabel;
    }

    public String getAvailableECreditLabel() {
        return availableECreditLabel;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public int getPaxCount() {
        return paxCount;
    }

    public double getTicketValue() {
        return ticketValue;
    }

    public double getChangeFeeValue() {
        return changeFeeValue;
    }

    public double getAvailableCreditValue() {
        return availableCreditValue;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isShowChangeFee() {
        return showChangeFee;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getMultipleCabins() {
        return multipleCabins;
    }

    public void setMultipleCabins(String multipleCabins) {
        this.multipleCabins = multipleCabins;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setShowChangeFee(boolean showChangeFee) {
        this.showChangeFee = showChangeFee;
    }

    /**
     * Returns the stored list itself, so callers that add or remove items are changing this model.
     */
    public List<PaxCreditItem> getAvailableCreditPerPax() {
        return availableCreditPerPax;
    }

    public void setChangeFeeLabel(String changeFeeLabel) {
        this.changeFeeLabel = changeFeeLabel;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public void setOriginalFlightValueLabel(String originalFlightValueLabel) {
        this.originalFlightValueLabel = originalFlightValueLabel;
    }

    public void setAvailableCreditPerPaxLabel(String availableCreditPerPaxLabel) {
        this.availableCreditPerPaxLabel = availableCreditPerPaxLabel;
    }

    public void setAvailableCreditLabel(String availableCreditLabel) {
        this.availableCreditLabel = availableCreditLabel;
    }

    public void setPassengerLabel(String passengerLabel) {
        this.passengerLabel = passengerLabel;
    }

    public void setOriginalFlightLabel(String originalFlightLabel) {
        this.originalFlightLabel = originalFlightLabel;
    }

    public void setAvailableECreditLabel(String availableECreditLabel) {
        this.availableECreditLabel = availableECreditLabel;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public void setPaxCount(int paxCount) {
        this.paxCount = paxCount;
    }

    public void setTicketValue(double ticketValue) {
        this.ticketValue = ticketValue;
    }

    public void setChangeFeeValue(double changeFeeValue) {
        this.changeFeeValue = changeFeeValue;
    }

    public void setAvailableCreditValue(double availableCreditValue) {
        this.availableCreditValue = availableCreditValue;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here; null
     * replaces the empty default.
     */
    public void setAvailableCreditPerPax(List<PaxCreditItem> availableCreditPerPax) {
        this.availableCreditPerPax = availableCreditPerPax;
    }

    /**
     * Like getAvailableCreditPerPax, this hands out the live list rather than a copy.
     */
    public List<ReshopTripModel> getOriginalTrips() {
        return originalTrips;
    }

    public void setOriginalTrips(List<ReshopTripModel> originalTrips) {
        this.originalTrips = originalTrips;
    }

    public boolean isCreditSectionVisible() {
        return creditSectionVisible;
    }

    public void setCreditSectionVisible(boolean creditSectionVisible) {
        this.creditSectionVisible = creditSectionVisible;
    }

    public double getAvailableMilesPerPax() {
        return availableMilesPerPax;
    }

    public void setAvailableMilesPerPax(double availableMilesPerPax) {
        this.availableMilesPerPax = availableMilesPerPax;
    }

    public double getTicketMilesPerPax() {
        return ticketMilesPerPax;
    }

    public void setTicketMilesPerPax(double ticketMilesPerPax) {
        this.ticketMilesPerPax = ticketMilesPerPax;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getSubjectToChange() {
        return subjectToChange;
    }

    public void setSubjectToChange(String subjectToChange) {
        this.subjectToChange = subjectToChange;
    }
}

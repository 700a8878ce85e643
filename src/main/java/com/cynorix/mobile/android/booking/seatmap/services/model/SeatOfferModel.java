package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

/**
 * The price offered to one passenger for a seat: its offer ids, product, amount (money, or miles
 * when paid with miles) and whether it buys back a seat already paid for.
 */
public class SeatOfferModel {

    @Expose
    private String offerId;
    @Expose
    private int offerItemNumber;
    @Expose
    private String productCode;
    @Expose
    private String passengerReferenceID;
    @Expose
    private String currencyCode;
    @Expose
    private String decimalPrecisionCount;
    @Expose
    private double offerAmount;
    @Expose
    private Integer miles;
    @Expose
    private boolean seatBuyBack;
    @Expose
    private boolean paidSeat;
    @Expose
    private boolean upsell;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public int getOfferItemNumber() {
        return offerItemNumber;
    }

    public void setOfferItemNumber(int offerItemNumber) {
        this.offerItemNumber = offerItemNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPassengerReferenceID() {
        return passengerReferenceID;
    }

    public void setPassengerReferenceID(String passengerReferenceID) {
        this.passengerReferenceID = passengerReferenceID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDecimalPrecisionCount() {
        return decimalPrecisionCount;
    }

    public void setDecimalPrecisionCount(String decimalPrecisionCount) {
        this.decimalPrecisionCount = decimalPrecisionCount;
    }

    public double getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(double offerAmount) {
        this.offerAmount = offerAmount;
    }

    /** The amount with its decimals dropped, e.g. 49.99 gives 49. */
    public int getOfferAmountWithoutDecimal() {
        return (int) offerAmount;
    }

    public Integer getMiles() {
        return miles;
    }

    public boolean isSeatBuyBack() {
        return seatBuyBack;
    }

    public boolean isPaidSeat() {
        return paidSeat;
    }

    /** True when the seat is in a higher cabin than the one booked. */
    public boolean isUpsell() {
        return upsell;
    }
}

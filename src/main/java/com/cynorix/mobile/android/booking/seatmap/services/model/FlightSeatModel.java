package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

/**
 * A passenger's seat on one flight leg as the booking holds it: the seat already pending for
 * them and the offer it was bought with.
 */
public class FlightSeatModel {

    @Expose
    private String passengerRefId;
    @Expose
    private String flightInfoIndex;
    @Expose
    private String pendingSeatNumber;
    @Expose
    private String pendingSeatBrandId;
    @Expose
    private String pendingSeatProductCode;
    @Expose
    private String pendingSeatOfferId;
    @Expose
    private int pendingSeatOfferItemNumber;
    @Expose
    private String pendingSeatPriceAmount;
    @Expose
    private String pendingSeatCurrencyCode;
    @Expose
    private String pendingSeatDecimalPrecisionCount;
    @Expose
    private boolean exitSeat;
    @Expose
    private Integer cartItemNumber;

    public String getPassengerRefId() {
        return passengerRefId;
    }

    public String getFlightInfoIndex() {
        return flightInfoIndex;
    }

    public String getPendingSeatNumber() {
        return pendingSeatNumber;
    }

    public String getPendingSeatBrandId() {
        return pendingSeatBrandId;
    }

    public String getPendingSeatProductCode() {
        return pendingSeatProductCode;
    }

    public String getPendingSeatOfferId() {
        return pendingSeatOfferId;
    }

    public int getPendingSeatOfferItemNumber() {
        return pendingSeatOfferItemNumber;
    }

    public String getPendingSeatPriceAmount() {
        return pendingSeatPriceAmount;
    }

    public String getPendingSeatCurrencyCode() {
        return pendingSeatCurrencyCode;
    }

    public String getPendingSeatDecimalPrecisionCount() {
        return pendingSeatDecimalPrecisionCount;
    }

    public boolean isExitSeat() {
        return exitSeat;
    }

    public Integer getCartItemNumber() {
        return cartItemNumber;
    }
}

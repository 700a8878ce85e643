package com.cynorix.mobile.android.payment.upsell.models;

/**
 * One flight's line in the purchase summary: the flight summary, the seat bought and its price in
 * money or miles, and any upgrade. All values come formatted for display.
 */
public class FlightInfoModel {
    private String summary;
    private String seatLabel;
    private String seatMilesLabel;
    private String totalPrice;
    private String totalMiles;
    private String upgradeSummary;

    public String getSummary() {
        return summary;
    }

    public String getSeatLabel() {
        return seatLabel;
    }

    public String getSeatMilesLabel() {
        return seatMilesLabel;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalMiles() {
        return totalMiles;
    }

    public String getUpgradeSummary() {
        return upgradeSummary;
    }
}

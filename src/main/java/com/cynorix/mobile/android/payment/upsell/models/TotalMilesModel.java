/*
 * Holds a passenger's miles total and miles savings as strings; PassengerModel reads both and
 * treats an absent instance as empty.
 */
package com.cynorix.mobile.android.payment.upsell.models;

public class TotalMilesModel {
    private String savings;
    private String miles;

    public String getMiles() {
        return miles;
    }

    public String getSavings() {
        return savings;
    }
}

package com.cynorix.mobile.android.payment.upsell.models;

/**
 * A passenger's total in the purchase summary: the formatted fare and the formatted savings
 * (empty when there are none).
 */
public class TotalFareModel {
    private String fare;
    private String savings;

    public String getFare() {
        return fare;
    }

    public String getSavings() {
        return savings;
    }
}

/*
 * Holds a passenger count, a total fare string and the Resources used to format them for a
 * total-fare display. The count is formatted through total_text on each call. The fare can be
 * replaced after construction.
 */
package com.cynorix.mobile.android.payment.upsell.models;

import android.content.res.Resources;

import com.cynorix.mobile.android.ResourceIds3;

public class TotalFareViewModel {
    private String totalFare;
    private int passengerCount;
    private Resources resources;

    public TotalFareViewModel(int passengerCount, String totalFare, Resources resources) {
        this.passengerCount = passengerCount;
        this.totalFare = totalFare;
        this.resources = resources;
    }

    public String getFormatPassengerCount() {
        // The count is passed as the format argument of the total_text string.
        return resources.getString(ResourceIds3.total_text, passengerCount);
    }

    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }
}

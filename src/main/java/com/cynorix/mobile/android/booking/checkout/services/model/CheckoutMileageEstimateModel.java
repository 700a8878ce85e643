/*
 * Holds estimated miles and qualifying amounts for a trip, all kept as strings exactly as the JSON
 * gives them, so no arithmetic or formatting happens here.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *        Bean class for holding Mileage estimate information.
 */
public class CheckoutMileageEstimateModel implements ProguardJsonMappable
{
    /**
     * The three earned JSON keys map to the short fields mqds, mqms and mqss, while the mile
     * totals keep their own names.
     */
    @Expose
    @SerializedName("earnedMQDs")
    private String mqds;

    @Expose
    @SerializedName("earnedMQMs")
    private String mqms;

    @Expose
    private String totalMiles;

    @Expose
    private String bonusMiles;

    @Expose
    @SerializedName("earnedMQSs")
    private String mqss;

    @Expose
    private String baseMiles;

    public String getMqds() {
        return mqds;
    }

    public String getMqms() {
        return mqms;
    }

    public String getTotalMiles()
    {
        return totalMiles;
    }

    public String getBonusMiles()
    {
        return bonusMiles;
    }

    public String getMqss()
    {
        return mqss;
    }

    public String getBaseMiles()
    {
        return baseMiles;
    }
}

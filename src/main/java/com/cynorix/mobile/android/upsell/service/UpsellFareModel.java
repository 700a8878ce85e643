/*
 * Gson-bound fare amount, base currency code and special fare rules for one fare entry of the
 * upsell response. The repository reads totalFare as either the total or the per-passenger amount,
 * depending on which response entry holds this model.
 */
package com.cynorix.mobile.android.upsell.service;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

/**
 * Represents upsell fare per pax or total fare for a given upsell payload
 */
public class UpsellFareModel implements ProguardJsonMappable {

    @Expose
    private String totalFare;

    @Expose
    private String baseCurrencyCode;

    @Expose
    private List<Map<String, String>> specialFareRuleList;

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    /**
     * Null when the response lacks the list. The repository uses only the first entry's
     * bookingClass and stores the whole list as JSON.
     */
    public List<Map<String, String>> getSpecialFareRuleList() {
        return specialFareRuleList;
    }

    public String getTotalFare() {
        return totalFare;
    }
}

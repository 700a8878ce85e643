/*
 * Gson-bound response of the add upsell trips call. It holds two pairs of fare models (total and
 * per passenger) and the cache key suffix that is copied onto the upsell info.
 */
package com.cynorix.mobile.android.upsell.service;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the response body of upsell trips service
 */
public class UpsellResponseModel implements ProguardJsonMappable {

    /**
     * The W-prefixed fields bind to JSON keys that start with a capital W. The repository reads
     * this pair for every upsell type other than FirstBusiness.
     */
    @Expose
    @SerializedName("WUpsellTotalFare")
    private UpsellFareModel wUpsellTotalFare;

    /**
     * Read together with upsellTotalFare, and only for FirstBusiness upsells.
     */
    @Expose
    private UpsellFareModel upsellFarePerPax;

    @Expose
    private UpsellFareModel upsellTotalFare;

    @Expose
    @SerializedName("WUpsellFarePerPax")
    private UpsellFareModel wUpsellFarePerPax;

    @Expose
    private String cacheKeySuffix;

    public String getCacheKeySuffix() {
        return cacheKeySuffix;
    }

    public UpsellFareModel getUpsellFarePerPax() {
        return upsellFarePerPax;
    }

    public UpsellFareModel getUpsellTotalFare() {
        return upsellTotalFare;
    }

    public UpsellFareModel getwUpsellFarePerPax() {
        return wUpsellFarePerPax;
    }

    public UpsellFareModel getwUpsellTotalFare() {
        return wUpsellTotalFare;
    }
}

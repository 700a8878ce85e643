/*
 * Gson-mapped holder pairing a list of upsell icons, read from the JSON key icons, with a brand
 * name that carries no @Expose.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeatExperience implements ProguardJsonMappable {
    @Expose
    @SerializedName("icons")
    private List<UpsellIcons> upsellIcons;

    /**
     * Read and written here only through its getter and setter.
     */
    private String brandName;

    public List<UpsellIcons> getUpsellIcons() {
        return upsellIcons;
    }

    public void setUpsellIcons(List<UpsellIcons> upsellIcons) {
        this.upsellIcons = upsellIcons;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}

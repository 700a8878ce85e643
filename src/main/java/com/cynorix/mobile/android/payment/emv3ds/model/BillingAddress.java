package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Billing address of a card, as sent in a 3-D Secure request.
 */
public class BillingAddress implements ProguardJsonMappable {

    @SerializedName("addressLine1Text")
    @Expose
    private String addressLine1Text;

    @SerializedName("addressLine2Text")
    @Expose
    private String addressLine2Text;

    @SerializedName("districtTownName")
    @Expose
    private String districtTownName;

    @SerializedName("cityLocalityName")
    @Expose
    private String cityLocalityName;

    @SerializedName("areaTerritoryPrefecture")
    @Expose
    private String areaTerritoryPrefecture;

    @SerializedName("countrySubdivisionCode")
    @Expose
    private String countrySubdivisionCode;

    @SerializedName("postalCode")
    @Expose
    private String postalCode;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public String getAddressLine1Text() {
        return addressLine1Text;
    }

    public void setAddressLine1Text(String addressLine1Text) {
        this.addressLine1Text = addressLine1Text;
    }

    public String getAddressLine2Text() {
        return addressLine2Text;
    }

    public void setAddressLine2Text(String addressLine2Text) {
        this.addressLine2Text = addressLine2Text;
    }

    public String getDistrictTownName() {
        return districtTownName;
    }

    public void setDistrictTownName(String districtTownName) {
        this.districtTownName = districtTownName;
    }

    public String getCityLocalityName() {
        return cityLocalityName;
    }

    public void setCityLocalityName(String cityLocalityName) {
        this.cityLocalityName = cityLocalityName;
    }

    public String getAreaTerritoryPrefecture() {
        return areaTerritoryPrefecture;
    }

    public void setAreaTerritoryPrefecture(String areaTerritoryPrefecture) {
        this.areaTerritoryPrefecture = areaTerritoryPrefecture;
    }

    public String getCountrySubdivisionCode() {
        return countrySubdivisionCode;
    }

    public void setCountrySubdivisionCode(String countrySubdivisionCode) {
        this.countrySubdivisionCode = countrySubdivisionCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}

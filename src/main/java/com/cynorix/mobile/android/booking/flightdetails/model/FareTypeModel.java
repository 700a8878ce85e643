package com.cynorix.mobile.android.booking.flightdetails.model;

import com.google.gson.annotations.Expose;

/**
 * A fare type that the results can display.
 */
public class FareTypeModel {
    @Expose
    private String typeCode;
    @Expose
    private String fareTypeCode;
    @Expose
    private String fareName;
    @Expose
    private String brandName;
    @Expose
    private String brandId;
    @Expose
    private String dlBrandId;
    @Expose
    private String selectedDisplayFareType;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getFareTypeCode() {
        return fareTypeCode;
    }

    public void setFareTypeCode(String fareTypeCode) {
        this.fareTypeCode = fareTypeCode;
    }

    public String getFareName() {
        return fareName;
    }

    public void setFareName(String fareName) {
        this.fareName = fareName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getDlBrandId() {
        return dlBrandId;
    }

    public void setDlBrandId(String dlBrandId) {
        this.dlBrandId = dlBrandId;
    }

    public String getSelectedDisplayFareType() {
        return selectedDisplayFareType;
    }

    public void setSelectedDisplayFareType(String selectedDisplayFareType) {
        this.selectedDisplayFareType = selectedDisplayFareType;
    }

}

package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * An address of the customer's profile: lines 1 to 9 (street lines, city, state,
 * country, postal code), its type, name and whether it is the primary address.
 */
public class AddressProfile implements Serializable {
    @Expose
    private String id;
    @Expose
    private String type;
    @Expose
    private String name;
    @Expose
    private String alias;
    @Expose
    private String addressLine1;
    @Expose
    private String addressLine2;
    @Expose
    private String addressLine3;
    @Expose
    private String addressLine4;
    @Expose
    private String addressLine5;
    @Expose
    private String addressLine6;
    @Expose
    private String addressLine7;
    @Expose
    private String addressLine8;
    @Expose
    private String addressLine9;
    @Expose
    private String geoLocation;
    @Expose
    private String effectiveDate;
    @Expose
    private boolean primaryAddressIndicator;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public String getAddressLine5() {
        return addressLine5;
    }

    public void setAddressLine5(String addressLine5) {
        this.addressLine5 = addressLine5;
    }

    public String getAddressLine6() {
        return addressLine6;
    }

    public void setAddressLine6(String addressLine6) {
        this.addressLine6 = addressLine6;
    }

    public String getAddressLine7() {
        return addressLine7;
    }

    public void setAddressLine7(String addressLine7) {
        this.addressLine7 = addressLine7;
    }

    public String getAddressLine8() {
        return addressLine8;
    }

    public void setAddressLine8(String addressLine8) {
        this.addressLine8 = addressLine8;
    }

    public String getAddressLine9() {
        return addressLine9;
    }

    public void setAddressLine9(String addressLine9) {
        this.addressLine9 = addressLine9;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public boolean isPrimaryAddressIndicator() {
        return primaryAddressIndicator;
    }

    public void setPrimaryAddressIndicator(boolean primaryAddressIndicator) {
        this.primaryAddressIndicator = primaryAddressIndicator;
    }
}

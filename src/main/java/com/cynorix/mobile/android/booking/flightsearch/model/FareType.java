/*
 * Holds the display settings for one fare type, mapped by Jackson from JSON with unknown keys
 * ignored. Unlike the nearby fare models it is not Parcelable, and it offers only getters, no
 * setters.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FareType {

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String fareName;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String fareTypeCode;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String priceType;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String farePriceType;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String selectedDisplayFareType;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String brandId;


    /**
     * The JSON key differs from the field name, so this annotation is what binds
     * "displayBrandGradient" to the private field; changing the key changes which JSON value is
     * read.
     */
    @JsonProperty(value = "displayBrandGradient")
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private boolean displayBrandColors;

    /**
     * Likewise bound through its annotation to the JSON key "brandBckColor" rather than to its own
     * name.
     */
    @JsonProperty(value = "brandBckColor")
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String brandSolidColor;

    public String getFareName() {
        return fareName;
    }

    public String getFareTypeCode() {
        return fareTypeCode;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getFarePriceType() {
        return farePriceType;
    }

    public String getSelectedDisplayFareType() {
        return selectedDisplayFareType;
    }

    public boolean isDisplayBrandColors() {
        return displayBrandColors;
    }

    public String getBrandSolidColor() {
        return brandSolidColor;
    }
}

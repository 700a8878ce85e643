/*
 * Describes one priced fare option within a Fare, such as its cabin, currency, price text,
 * availability flags, passenger info and attribute lines. Jackson fills it from JSON, and it is
 * carried across Android components as a Parcelable. The parcel constructor and writeToParcel form
 * a pair that must stay in step: they move the twenty fields in one fixed sequence that does not
 * follow the declaration order. A field added, removed or moved in one of them must be changed in
 * the other at the same position. Setters cover only part of the fields; the rest are set directly
 * as public fields.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FareValue implements Parcelable {

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String fareTypeCode;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String fareValue;

    /**
     * As a primitive it stays false when the JSON key is absent, and the NON_NULL rule never omits
     * it, since a boolean is never null.
     */
    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public boolean fareAvailable;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String cabinName;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String currency;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String currencySymbol;

    /**
     * Carries zero or more lines of attribute text; after unparceling it is always a list object,
     * because the parcel constructor creates an empty list before filling it.
     */
    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public List<String> attributesText;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String priceLabel;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String price;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String basicEconomyMessage;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public boolean isBasicEconomy;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String fareValueClass;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String miles;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String numberAvailable;

    /**
     * Nested Parcelable; writeParcelable also records its class name, and it is read back with the
     * PaxInfo class loader so the parcel can resolve that class.
     */
    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public PaxInfo paxInfo;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String farePriceType;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String selectedDisplayFareType;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public boolean negotiatedFareInd;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String negotiatedFareText;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public boolean availableForSale;

    /**
     * Used by Android to rebuild FareValue objects and arrays from a parcel, for example through
     * Fare's createTypedArrayList call.
     */
    public static final Creator<FareValue> CREATOR = new Creator<FareValue>() {
        @Override
        public FareValue createFromParcel(Parcel in) {
            return new FareValue(in);
        }

        @Override
        public FareValue[] newArray(int size) {
            return new FareValue[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel writes them; each boolean comes back from one
     * byte, where any nonzero byte means true, so a written 1 reads as true and 0 as false.
     */
    public FareValue(Parcel in) {
        fareTypeCode = in.readString();
        selectedDisplayFareType = in.readString();
        fareValue = in.readString();
        fareAvailable = in.readByte() != 0;
        cabinName = in.readString();
        farePriceType = in.readString();
        currency = in.readString();
        currencySymbol = in.readString();
        // readStringList fills an existing list rather than returning one, so a fresh list is made
        // first; the field therefore stays a non-null list here even if null was written.
        attributesText = new ArrayList<>();
        in.readStringList(attributesText);
        priceLabel = in.readString();
        price = in.readString();
        basicEconomyMessage = in.readString();
        isBasicEconomy = in.readByte() != 0;
        fareValueClass = in.readString();
        miles = in.readString();
        numberAvailable = in.readString();
        negotiatedFareInd = in.readByte() != 0;
        negotiatedFareText = in.readString();
        paxInfo = in.readParcelable(PaxInfo.class.getClassLoader());
        availableForSale = in.readByte() != 0;
    }

    /**
     * No-argument constructor that Jackson uses to create an empty instance before it fills the
     * fields.
     */
    public FareValue() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fareTypeCode);
        dest.writeString(selectedDisplayFareType);
        dest.writeString(fareValue);
        // Each flag is stored as one byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        dest.writeByte((byte) (fareAvailable ? 1 : 0));
        dest.writeString(cabinName);
        dest.writeString(farePriceType);
        dest.writeString(currency);
        dest.writeString(currencySymbol);
        dest.writeStringList(attributesText);
        dest.writeString(priceLabel);
        dest.writeString(price);
        dest.writeString(basicEconomyMessage);
        dest.writeByte((byte) (isBasicEconomy ? 1 : 0));
        dest.writeString(fareValueClass);
        dest.writeString(miles);
        dest.writeString(numberAvailable);
        dest.writeByte((byte) (negotiatedFareInd ? 1 : 0));
        dest.writeString(negotiatedFareText);
        // The same flags are passed on, so the nested object is written under the same conditions
        // as this one.
        dest.writeParcelable(paxInfo, flags);
        dest.writeByte((byte) (availableForSale ? 1 : 0));
    }

    public void setFareTypeCode(String fareTypeCode) {
        this.fareTypeCode = fareTypeCode;
    }

    public void setFareValue(String fareValue) {
        this.fareValue = fareValue;
    }

    public void setFareAvailable(boolean fareAvailable) {
        this.fareAvailable = fareAvailable;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setAttributesText(List<String> attributesText) {
        this.attributesText = attributesText;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFareTypeCode() {
        return fareTypeCode;
    }

    public String getFareValue() {
        return fareValue;
    }

    public boolean isFareAvailable() {
        return fareAvailable;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public List<String> getAttributesText() {
        return attributesText;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public String getPrice() {
        return price;
    }

    public String getNumberAvailable() {
        return numberAvailable;
    }

    public boolean isNegotiatedFareInd() {
        return negotiatedFareInd;
    }

    public void setNegotiatedFareInd(boolean negotiatedFareInd) {
        this.negotiatedFareInd = negotiatedFareInd;
    }

    public String getNegotiatedFareText() {
        return negotiatedFareText;
    }

    public void setNegotiatedFareText(String negotiatedFareText) {
        this.negotiatedFareText = negotiatedFareText;
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }
}

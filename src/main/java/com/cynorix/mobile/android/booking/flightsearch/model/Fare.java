/*
 * Models one fare group from a flight-search response: a type string and its list of FareValue
 * entries. Jackson fills it from the JSON keys "type" and "fareValues" and skips unknown keys. It
 * is passed between Android components as a Parcelable that writes and reads the two fields in the
 * same order.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Fare implements Parcelable{

    @JsonProperty (value = "type")
    public String type;

    @JsonProperty (value = "fareValues")
    public List<FareValue> fareValues;

    public Fare() {

    }

    /**
     * Must read in exactly the order writeToParcel writes; a fare list written as null comes back
     * null.
     */
    protected Fare(Parcel in) {
        type = in.readString();
        fareValues = in.createTypedArrayList(FareValue.CREATOR);
    }

    public static final Creator<Fare> CREATOR = new Creator<Fare>() {
        @Override
        public Fare createFromParcel(Parcel in) {
            return new Fare(in);
        }

        @Override
        public Fare[] newArray(int size) {
            return new Fare[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeTypedList(fareValues);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<FareValue> getFareValues() {
        return fareValues;
    }

    public void setFareValues(List<FareValue> fareValues) {
        this.fareValues = fareValues;
    }
}

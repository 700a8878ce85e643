package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Arrival airport of a today trip: code, city name and region, arrival gate and the miles the
 * trip earns.
 */
public class Destination implements Parcelable {

    @Expose
    private String airportCode;
    @Expose
    private String name;
    @Expose
    private String region;
    @Expose
    private String gate;
    @Expose
    private int calculatedMiles;

    public Destination(String airportCode, String name, String region, String gate, int calculatedMiles) {
        this.airportCode = airportCode;
        this.name = name;
        this.region = region;
        this.gate = gate;
        this.calculatedMiles = calculatedMiles;
    }

    /** A destination known only by its airport and gate, as the airport map opens it. */
    public Destination(String airportCode, String gate) {
        this.airportCode = airportCode;
        this.gate = gate;
    }

    protected Destination(Parcel in) {
        airportCode = in.readString();
        name = in.readString();
        region = in.readString();
        gate = in.readString();
        calculatedMiles = in.readInt();
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public String getGate() {
        return gate;
    }

    public int getCalculatedMiles() {
        return calculatedMiles;
    }

    public void setCalculatedMiles(int calculatedMiles) {
        this.calculatedMiles = calculatedMiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airportCode);
        dest.writeString(name);
        dest.writeString(region);
        dest.writeString(gate);
        dest.writeInt(calculatedMiles);
    }

    public static final Creator<Destination> CREATOR = new Creator<Destination>() {
        @Override
        public Destination createFromParcel(Parcel source) {
            return new Destination(source);
        }

        @Override
        public Destination[] newArray(int size) {
            return new Destination[size];
        }
    };
}

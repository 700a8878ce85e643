/*
 * Describes a stop between flight segments: the airport and city, how long it lasts, whether the
 * airport or aircraft changes, and a message about an aircraft change. Jackson maps its public
 * fields from JSON and skips unknown keys. As a Parcelable, its two flags, the airport and three
 * strings are written and read in one shared order.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Layover implements Parcelable {

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public boolean airportChange;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public Airport airport;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String duration;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public boolean aircraftChange;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String layoverCityName;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String aircraftChangeMessage;

    /**
     * Reads back in the order writeToParcel writes: airportChange byte, airport, duration,
     * aircraftChange byte, city name, then message; a nonzero byte means true.
     */
    public Layover(Parcel in) {
        airportChange = in.readByte() != 0;
        airport = in.readParcelable(Airport.class.getClassLoader());
        duration = in.readString();
        aircraftChange = in.readByte() != 0;
        layoverCityName = in.readString();
        aircraftChangeMessage = in.readString();
    }

    /**
     * No-argument constructor that Jackson uses to build an instance before setting its fields.
     */
    public Layover() {
    }

    public static final Creator<Layover> CREATOR = new Creator<Layover>() {
        @Override
        public Layover createFromParcel(Parcel in) {
            return new Layover(in);
        }

        @Override
        public Layover[] newArray(int size) {
            return new Layover[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (airportChange ? 1 : 0));
        dest.writeParcelable(airport, flags);
        dest.writeString(duration);
        dest.writeByte((byte) (aircraftChange ? 1 : 0));
        dest.writeString(layoverCityName);
        dest.writeString(aircraftChangeMessage);
    }
}

/*
 * Summarises one standby request from a hub map: flight number, departure airport and standby
 * type, plus a departure time looked up in a separate flight availability list. The lookup matches
 * availability entries by flight number with the "VS" prefix added. The type crosses a Parcel as
 * its enum name and is restored with valueOf.
 */
package com.cynorix.mobile.android.today.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

public class StandByInfo implements Parcelable {

    private String flightNumber;
    private String departureAirport;
    private StandByType standByType;
    private String departureDateTime;

    public StandByInfo(Map standByInfoFromHub, ArrayList<Map> flightAvailabilities) {
        flightNumber = (String) standByInfoFromHub.get("flightNo");
        departureAirport = (String) standByInfoFromHub.get("departureAirport");
        standByType = StandByType.find((String) standByInfoFromHub.get("type"));
        for (Map flightAvailability : flightAvailabilities) {
            // Only entries with a non-null "remainingSeats" list and a flightNo equal to the
            // prefixed number count: flightNumber "123" matches "VS123". The loop does not stop,
            // so the last match wins, and no match leaves departureDateTime null.
            if ((ArrayList) flightAvailability.get("remainingSeats") != null && flightAvailability.get("flightNo").equals(getFlightNumberWithDL())) {
                Map origin = (Map) flightAvailability.get("origin");
                departureDateTime = (String) origin.get("departureTime");
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(flightNumber);
        dest.writeString(departureAirport);
        // Writes the enum constant's name, which needs a non-null standByType; the Parcel
        // constructor turns it back with valueOf.
        dest.writeString(standByType.name());
        dest.writeString(departureDateTime);
    }

    public static final Creator<StandByInfo> CREATOR = new Creator<StandByInfo>() {
        @Override
        public StandByInfo createFromParcel(Parcel parcel) {
            return new StandByInfo(parcel);
        }

        @Override
        public StandByInfo[] newArray(int i) {
            return new StandByInfo[i];
        }
    };

    public StandByInfo(Parcel parcel) {
        flightNumber = parcel.readString();
        departureAirport = parcel.readString();
        standByType = StandByType.valueOf(parcel.readString());
        departureDateTime = parcel.readString();
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public StandByType getStandByType() {
        return standByType;
    }

    public String getDepartureDateTime() { return departureDateTime; }

    public String getFlightNumberWithDL() {
        // Prepends "VS" to the stored number, giving the form that availability entries carry.
        return "VS" + flightNumber;
    }
}

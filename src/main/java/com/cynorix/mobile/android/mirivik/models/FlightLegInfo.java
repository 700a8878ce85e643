/*
 * Parcelable value holder for a flight leg's passengers, confirmation number, and two eligibility
 * flags. `writeToParcel` and the `Parcel` constructor share one field order. `equals` and
 * `hashCode` cover all four fields, so two instances with equal passenger lists, confirmation
 * number and flags count as the same value.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FlightLegInfo implements Parcelable {

    private final ArrayList<Passenger> passengers;
    private final String confirmationNumber;
    private final boolean skyPriority;
    private final boolean checkInEligible;

    public FlightLegInfo(ArrayList<Passenger> passengers, String confirmationNumber, boolean skyPriority, boolean checkInEligible) {
        this.confirmationNumber = confirmationNumber;
        this.skyPriority = skyPriority;
        this.checkInEligible = checkInEligible;
        this.passengers = passengers;
    }

    protected FlightLegInfo(Parcel in) {
        // Rebuilds the list with `Passenger.CREATOR`; a list written as null comes back null.
        passengers = in.createTypedArrayList(Passenger.CREATOR);
        confirmationNumber = in.readString();
        // The flags travel as single bytes, and any non-zero byte reads as true.
        skyPriority = in.readByte() != 0;
        checkInEligible = in.readByte() != 0;
    }

    public static final Creator<FlightLegInfo> CREATOR = new Creator<FlightLegInfo>() {
        @Override
        public FlightLegInfo createFromParcel(Parcel in) {
            return new FlightLegInfo(in);
        }

        @Override
        public FlightLegInfo[] newArray(int size) {
            return new FlightLegInfo[size];
        }
    };

    public ArrayList<Passenger> getPassengers() {
        return passengers;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public boolean isSkyPriority() {
        return skyPriority;
    }

    public boolean isCheckInEligible() {
        return checkInEligible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the `Parcel` constructor: list, confirmation number, then the two flag
        // bytes.
        dest.writeTypedList(passengers);
        dest.writeString(confirmationNumber);
        dest.writeByte((byte) (skyPriority ? 1 : 0));
        dest.writeByte((byte) (checkInEligible ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FlightLegInfo flightLegInfo = (FlightLegInfo) o;

        if (skyPriority != flightLegInfo.skyPriority) return false;
        if (checkInEligible != flightLegInfo.checkInEligible) return false;
        // List equality is element by element in order, so it relies on `Passenger.equals`; a null
        // list equals only another null list.
        if (passengers != null ? !passengers.equals(flightLegInfo.passengers) : flightLegInfo.passengers != null)
            return false;
        return confirmationNumber != null ? confirmationNumber.equals(flightLegInfo.confirmationNumber) : flightLegInfo.confirmationNumber == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields as `equals` with the usual multiplier of 31; for example,
        // a null list, a null number and two false flags give 0.
        int result = passengers != null ? passengers.hashCode() : 0;
        result = 31 * result + (confirmationNumber != null ? confirmationNumber.hashCode() : 0);
        result = 31 * result + (skyPriority ? 1 : 0);
        result = 31 * result + (checkInEligible ? 1 : 0);
        return result;
    }
}

/*
 * Wraps an AirportModeResponse together with its list of legs so both travel as one Parcelable and
 * are compared by both values. The public constructor takes the legs from the response, while the
 * parcel constructor restores the response and the legs separately, in the order writeToParcel
 * wrote them.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UpgradeStandbyParams implements Parcelable {
    private AirportModeResponse airportModeResponse;
    /**
     * Final, so the list reference is fixed at construction, though the list's contents can still
     * change.
     */
    private final List<Leg> legs;

    /**
     * Needs a non-null response, since getLegs is called on it at once; the legs kept are the very
     * list the response returns.
     */
    public UpgradeStandbyParams(AirportModeResponse airportModeResponse) {
        this.airportModeResponse = airportModeResponse;
        this.legs = airportModeResponse.getLegs();
    }

    protected UpgradeStandbyParams(Parcel in) {
        // Passes AirportModeResponse's class loader so the framework can resolve that type while
        // unmarshalling.
        airportModeResponse = in.readParcelable(AirportModeResponse.class.getClassLoader());
        legs = in.createTypedArrayList(Leg.CREATOR);
    }

    public static final Creator<UpgradeStandbyParams> CREATOR = new Creator<UpgradeStandbyParams>() {
        @Override
        public UpgradeStandbyParams createFromParcel(Parcel in) {
            return new UpgradeStandbyParams(in);
        }

        @Override
        public UpgradeStandbyParams[] newArray(int size) {
            return new UpgradeStandbyParams[size];
        }
    };

    public AirportModeResponse getAirportModeResponse() {
        return airportModeResponse;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the data, which readParcelable needs;
        // the legs follow as a typed list read back with Leg.CREATOR.
        dest.writeParcelable(airportModeResponse, flags);
        dest.writeTypedList(legs);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpgradeStandbyParams that = (UpgradeStandbyParams) o;
        if (airportModeResponse != null ? !airportModeResponse.equals(that.airportModeResponse) : that.airportModeResponse != null)
            return false;
        return legs != null ? legs.equals(that.legs) : that.legs == null;
    }

    @Override
    public int hashCode() {
        int result = airportModeResponse != null ? airportModeResponse.hashCode() : 0;
        result = 31 * result + (legs != null ? legs.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpgradeStandbyParams{" +
                "airportModeResponse=" + airportModeResponse +
                ", legs=" + legs +
                '}';
    }
}

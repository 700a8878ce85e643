package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One leg of a today trip with the trip's passengers and booking flags, handed between the leg,
 * passenger and boarding status screens.
 */
public class FlightLegModel implements Parcelable {

    private Leg leg;
    private List<Passenger> pax;
    private String confirmationNumber;
    private boolean checkinEligible;
    private boolean skyPriority;
    private UpgradeStandbyParams upgradeStandByParams;

    /** Takes the passengers, confirmation number and check-in eligibility from the response. */
    public FlightLegModel(AirportModeResponse response, Leg leg, boolean skyPriority) {
        this.leg = leg;
        this.pax = response.getPassengers();
        this.confirmationNumber = response.getConfirmationNumber();
        this.checkinEligible = response.getCheckInEligible();
        this.skyPriority = skyPriority;
        this.upgradeStandByParams = new UpgradeStandbyParams(response);
    }

    public Leg getLeg() {
        return leg;
    }

    public List<Passenger> getPax() {
        return pax;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public boolean isCheckinEligible() {
        return checkinEligible;
    }

    public boolean isSkyPriority() {
        return skyPriority;
    }

    public UpgradeStandbyParams getUpgradeStandByParams() {
        return upgradeStandByParams;
    }

    protected FlightLegModel(Parcel in) {
        leg = in.readParcelable(Leg.class.getClassLoader());
        pax = in.createTypedArrayList(Passenger.CREATOR);
        confirmationNumber = in.readString();
        checkinEligible = in.readByte() == 1;
        skyPriority = in.readByte() == 1;
        upgradeStandByParams = in.readParcelable(UpgradeStandbyParams.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(leg, flags);
        dest.writeTypedList(pax);
        dest.writeString(confirmationNumber);
        dest.writeByte((byte) (checkinEligible ? 1 : 0));
        dest.writeByte((byte) (skyPriority ? 1 : 0));
        dest.writeParcelable(upgradeStandByParams, flags);
    }

    public static final Creator<FlightLegModel> CREATOR = new Creator<FlightLegModel>() {
        @Override
        public FlightLegModel createFromParcel(Parcel source) {
            return new FlightLegModel(source);
        }

        @Override
        public FlightLegModel[] newArray(int size) {
            return new FlightLegModel[size];
        }
    };
}

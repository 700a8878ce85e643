package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import passenger.infant.InfantAssociator;

/**
 * Airport mode (today) data of one trip, as airportMode and trips/today return it: the trip's
 * route, legs, passengers, destination and check-in state. The refresh intervals (milliseconds)
 * are copied in from the trips/today response that carried the trip.
 */
public class AirportModeResponse implements ProguardJsonMappable, Parcelable {

    @Expose
    private String confirmationNumber;
    @Expose
    private String originCode;
    @Expose
    private String destinationCode;
    @Expose
    private List<Leg> legs;
    @Expose
    private List<Passenger> passengers;
    @Expose
    private Destination destination;
    @Expose
    private Vacation vacation;
    @Expose
    private ItineraryStatus itineraryStatus;
    @Expose
    private boolean checkInEligible;
    @Expose
    private boolean checkedIn;
    @Expose
    private Integer loyaltyEnrollmentMiles;
    @Expose
    private List<String> checkedPassengerCustomerIds;
    @Expose
    private long autoRefreshInterval;
    @Expose
    private long manualRefreshInterval;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public List<Leg> getLegs() {
        return legs == null ? new ArrayList<>() : legs;
    }

    public List<Passenger> getPassengers() {
        return passengers == null ? new ArrayList<>() : passengers;
    }

    public Destination getDestination() {
        return destination;
    }

    public Vacation getVacation() {
        return vacation;
    }

    public ItineraryStatus getItineraryStatus() {
        return itineraryStatus;
    }

    public boolean getCheckInEligible() {
        return checkInEligible;
    }

    /**
     * True when both responses are for the same trip, keyed as the trip cache keys them: the
     * confirmation number, origin and destination (see AirportModeKey).
     */
    public boolean matches(AirportModeResponse other) {
        return other != null
                && new AirportModeKey(confirmationNumber, originCode, destinationCode).equals(
                        new AirportModeKey(other.confirmationNumber, other.originCode, other.destinationCode));
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public Integer getLoyaltyEnrollmentMiles() {
        return loyaltyEnrollmentMiles;
    }

    public List<String> getCheckedPassengerCustomerIds() {
        return checkedPassengerCustomerIds == null ? new ArrayList<>() : checkedPassengerCustomerIds;
    }

    public long getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    public void setAutoRefreshInterval(long autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public long getManualRefreshInterval() {
        return manualRefreshInterval;
    }

    public void setManualRefreshInterval(long manualRefreshInterval) {
        this.manualRefreshInterval = manualRefreshInterval;
    }

    /**
     * Adds a passenger for each infant in arms that is not listed yet, right after its carrier,
     * and links the two (InfantAssociator).
     */
    public void updatePassengersWithInfantArms() {
        passengers = new InfantAssociator().associateInfants(new ArrayList<>(getPassengers()),
                new PassengerFactory<Passenger>() {
                    @Override
                    public Passenger getInfantPassenger(InfantInArms infantInArms, Passenger passenger) {
                        return new Passenger(infantInArms, passenger);
                    }

                    @Override
                    public Passenger getClonedPassenger(Passenger passenger) {
                        return (Passenger) passenger.clone();
                    }
                });
    }

    public AirportModeResponse() {
    }

    protected AirportModeResponse(Parcel in) {
        confirmationNumber = in.readString();
        originCode = in.readString();
        destinationCode = in.readString();
        legs = in.createTypedArrayList(Leg.CREATOR);
        passengers = in.createTypedArrayList(Passenger.CREATOR);
        destination = in.readParcelable(Destination.class.getClassLoader());
        vacation = in.readParcelable(Vacation.class.getClassLoader());
        itineraryStatus = in.readParcelable(ItineraryStatus.class.getClassLoader());
        checkInEligible = in.readByte() == 1;
        checkedIn = in.readByte() == 1;
        loyaltyEnrollmentMiles = (Integer) in.readValue(Integer.class.getClassLoader());
        checkedPassengerCustomerIds = in.createStringArrayList();
        autoRefreshInterval = in.readLong();
        manualRefreshInterval = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(confirmationNumber);
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeTypedList(legs);
        dest.writeTypedList(passengers);
        dest.writeParcelable(destination, flags);
        dest.writeParcelable(vacation, flags);
        dest.writeParcelable(itineraryStatus, flags);
        dest.writeByte((byte) (checkInEligible ? 1 : 0));
        dest.writeByte((byte) (checkedIn ? 1 : 0));
        dest.writeValue(loyaltyEnrollmentMiles);
        dest.writeStringList(checkedPassengerCustomerIds);
        dest.writeLong(autoRefreshInterval);
        dest.writeLong(manualRefreshInterval);
    }

    public static final Creator<AirportModeResponse> CREATOR = new Creator<AirportModeResponse>() {
        @Override
        public AirportModeResponse createFromParcel(Parcel source) {
            return new AirportModeResponse(source);
        }

        @Override
        public AirportModeResponse[] newArray(int size) {
            return new AirportModeResponse[size];
        }
    };
}

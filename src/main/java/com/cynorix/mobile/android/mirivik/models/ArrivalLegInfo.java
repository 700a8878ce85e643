/*
 * Builds a snapshot of an arrival leg from an `AirportModeResponse`: the primary passenger, the
 * first leg's origin and segment id, plus booking-level fields. It can be sent through an Android
 * `Parcel` and rebuilt, and `writeToParcel` and the `Parcel` constructor must keep the same field
 * order. A missing enrollment-miles value is carried as -1 inside the parcel and exposed as 0 by
 * `getEnrollmentMiles`.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArrivalLegInfo implements Parcelable {

    private final Passenger primaryPassenger;
    private final Destination destination;
    private final String origin;
    private final Vacation vacation;
    private final String confirmationNumber;
    private final ItineraryStatus itineraryStatus;
    private final boolean checkInEligible;
    private final String segmentId;
    /**
     * Holds null when no miles value is present, and that stays distinct from zero until
     * `getEnrollmentMiles` folds it.
     */
    private Integer loyaltyEnrollmentMiles;

    public ArrivalLegInfo(AirportModeResponse response) {
        // Becomes null when no passenger in the list reports `isPrimary()`.
        primaryPassenger = getPrimaryPassenger(response.getPassengers());
        destination = response.getDestination();
        // Only the first leg is read, so the response must carry at least one leg; `get(0)` on an
        // empty list throws.
        Leg leg = response.getLegs().get(0);
        origin = leg.getOriginCode();
        vacation = response.getVacation();
        confirmationNumber = response.getConfirmationNumber();
        itineraryStatus = response.getItineraryStatus();
        checkInEligible = response.getCheckInEligible();
        segmentId = leg.getSegmentId();
        loyaltyEnrollmentMiles = response.getLoyaltyEnrollmentMiles();
    }

    /**
     * Used by Android to rebuild instances from a `Parcel`, delegating to the protected `Parcel`
     * constructor.
     */
    public static final Parcelable.Creator<ArrivalLegInfo> CREATOR = new Parcelable.Creator<ArrivalLegInfo>() {
        @Override
        public ArrivalLegInfo createFromParcel(Parcel source) {
            return new ArrivalLegInfo(source);
        }

        @Override
        public ArrivalLegInfo[] newArray(int size) {
            return new ArrivalLegInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order `writeToParcel` writes them; reordering either side
     * misaligns every later field.
     */
    protected ArrivalLegInfo(Parcel source) {
        primaryPassenger = source.readParcelable(Passenger.class.getClassLoader());
        destination = source.readParcelable(Destination.class.getClassLoader());
        origin = source.readString();
        vacation = source.readParcelable(Vacation.class.getClassLoader());
        confirmationNumber = source.readString();
        itineraryStatus = source.readParcelable(ItineraryStatus.class.getClassLoader());
        // The flag was written as an int, 1 for true and 0 for false.
        checkInEligible = source.readInt() == 1;
        segmentId = source.readString();
        loyaltyEnrollmentMiles = source.readInt();
        // -1 is the marker `writeToParcel` uses for a null value, so it is turned back into null
        // here; a real value of -1 therefore also comes back as null.
        if (loyaltyEnrollmentMiles == -1) {
            loyaltyEnrollmentMiles = null;
        }
    }

    /**
     * Returns the first passenger flagged primary, scanning in list order, or null if none is.
     */
    private Passenger getPrimaryPassenger(List<Passenger> passengers) {
        for (Passenger passenger : passengers) {
            if (passenger.isPrimary()) {
                return passenger;
            }
        }

        return null;
    }

    public Passenger getPrimaryPassenger() {
        return primaryPassenger;
    }

    public Destination getDestination() {
        return destination;
    }

    public String getOrigin() {
        return origin;
    }

    public Vacation getVacation() {
        return vacation;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public ItineraryStatus getItineraryStatus() {
        return itineraryStatus;
    }

    public boolean isCheckInEligible() {
        return checkInEligible;
    }

    /**
     * Delegates to the primary passenger, so it needs one to have been found.
     */
    public boolean isEnrollmentEligible() {
        return primaryPassenger.isEnrollmentEligible();
    }

    public int getEnrollmentMiles() {
        // A null value reads as 0; for example, a response without miles yields 0, while 500
        // yields 500.
        return loyaltyEnrollmentMiles == null ? 0 : loyaltyEnrollmentMiles;
    }

    public String getSegmentId() {
        return segmentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the order the `Parcel` constructor reads back.
        dest.writeParcelable(primaryPassenger, flags);
        dest.writeParcelable(destination, flags);
        dest.writeString(origin);
        dest.writeParcelable(vacation, flags);
        dest.writeString(confirmationNumber);
        dest.writeParcelable(itineraryStatus, flags);
        dest.writeInt(checkInEligible ? 1 : 0);
        dest.writeString(segmentId);
        // Null is encoded as -1 because `writeInt` cannot carry null.
        dest.writeInt(loyaltyEnrollmentMiles == null ? -1 : loyaltyEnrollmentMiles);
    }
}

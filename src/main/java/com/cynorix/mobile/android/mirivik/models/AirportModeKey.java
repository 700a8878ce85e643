/*
 * Value key for a trip, usable in hash collections and able to travel in a Parcel. The same three
 * fields are compared against AirportModeResponse and UpgradeOptionDetails objects and are also
 * formatted into a lowercase storage key.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Preconditions;

import java.util.Locale;

/**
 * A trip is identified by its origin, destination, and confirmation number.
 */
public class AirportModeKey implements Parcelable {

    private final String confirmationNumber;
    private final String origin;
    private final String destination;

    /**
     * All three values must be non-null, because equals, hashCode, the match methods and
     * stringValue call methods on each of them.
     */
    public AirportModeKey(String confirmationNumber, String origin, String destination) {
        this.confirmationNumber = confirmationNumber;
        this.origin = origin;
        this.destination = destination;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getDestination() {
        return destination;
    }

    public String getOrigin() {
        return origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AirportModeKey that = (AirportModeKey) o;

        // The comparison is case-sensitive, while stringValue lowercases. For example,
        // ABC123/ATL/JFK and abc123/atl/jfk are unequal keys but produce the same string value.
        if (!confirmationNumber.equals(that.confirmationNumber)) return false;
        if (!origin.equals(that.origin)) return false;
        return destination.equals(that.destination);
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31 in the same order equals uses, so equal keys
        // get equal hashes.
        int result = confirmationNumber.hashCode();
        result = 31 * result + origin.hashCode();
        result = 31 * result + destination.hashCode();
        return result;
    }

    public boolean matches(AirportModeResponse obj) {
        Preconditions.requireNonNull(obj);

        // Each getter on the response must return non-null, because equals is called on its
        // result.
        return obj.getConfirmationNumber().equals(confirmationNumber)
                && obj.getOriginCode().equals(origin)
                && obj.getDestinationCode().equals(destination);
    }

    public boolean matchesItinerary(UpgradeOptionDetails trip) {
        Preconditions.requireNonNull(trip);

        // On UpgradeOptionDetails, the title holds the confirmation number, the label holds the
        // origin and the code holds the destination.
        return trip.getTitle().equals(confirmationNumber)
                && trip.getLabel().equals(origin)
                && trip.getCode().equals(destination);
    }

    public String stringValue() {
        // Example: origin ATL, destination JFK and confirmation ABC123 give
        // airport_mode_with_dynamic_ebp_atl_jfk_abc123. Locale.US keeps the lowercasing the same
        // on any device locale.
        return String.format(Locale.US, "airport_mode_with_dynamic_ebp_%s_%s_%s",
                origin.toLowerCase(Locale.US),
                destination.toLowerCase(Locale.US),
                confirmationNumber.toLowerCase(Locale.US));
    }

    public static final Creator<AirportModeKey> CREATOR = new Creator<AirportModeKey>() {

        @Override
        public AirportModeKey createFromParcel(Parcel source) {
            return new AirportModeKey(source);
        }

        @Override
        public AirportModeKey[] newArray(int size) {
            return new AirportModeKey[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order has to match the read order in the Parcel constructor: confirmation
        // number, origin, destination.
        dest.writeString(confirmationNumber);
        dest.writeString(origin);
        dest.writeString(destination);
    }

    protected AirportModeKey(Parcel in) {
        confirmationNumber = in.readString();
        origin = in.readString();
        destination = in.readString();
    }
}

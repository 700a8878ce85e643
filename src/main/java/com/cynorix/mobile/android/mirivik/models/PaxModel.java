/*
 * Copies a `FlightLegModel` into a `Parcelable` value: the leg itself, the leg's origin,
 * destination and segment id, the passengers, the confirmation number and two flags. The codes are
 * read from the leg once, at construction. `writeToParcel` and the `Parcel` constructor share one
 * field order. `equals` and `hashCode` cover all eight fields.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaxModel implements Parcelable {

    private List<Passenger> pax;
    private Leg leg;
    private String originCode;
    private String destinationCode;
    private String firstSegmentId;
    private String confirmationNumber;
    private boolean skyPriority;
    private boolean checkInEligible;

    /**
     * `flightLegModel.getLeg()` must be non-null, since the next three lines read from it.
     */
    public PaxModel(FlightLegModel flightLegModel) {
        this.leg = flightLegModel.getLeg();
        this.originCode = leg.getOriginCode();
        this.destinationCode = leg.getDestinationCode();
        // Only the leg's segment id is kept, under the name `firstSegmentId`.
        this.firstSegmentId = leg.getSegmentId();

        this.confirmationNumber = flightLegModel.getConfirmationNumber();
        this.skyPriority = flightLegModel.isSkyPriority();
        this.checkInEligible = flightLegModel.isCheckinEligible();
        this.pax = flightLegModel.getPax();
    }

    /**
     * Reads fields in the same order `writeToParcel` writes them; changing one side without the
     * other corrupts every later field.
     */
    public PaxModel(Parcel in) {
        // A passenger list written as null comes back null.
        pax = in.createTypedArrayList(Passenger.CREATOR);
        // The leg is restored with `Leg`'s own class loader so its `CREATOR` can be found.
        leg = in.readParcelable(Leg.class.getClassLoader());
        originCode = in.readString();
        destinationCode = in.readString();
        firstSegmentId = in.readString();
        confirmationNumber = in.readString();
        // Flags are stored as one byte each: 0x00 is false and anything else is true.
        skyPriority = in.readByte() != 0x00;
        checkInEligible = in.readByte() != 0x00;
    }

    public static final Creator<PaxModel> CREATOR = new Creator<PaxModel>() {
        @Override
        public PaxModel createFromParcel(Parcel in) {
            return new PaxModel(in);
        }

        @Override
        public PaxModel[] newArray(int size) {
            return new PaxModel[size];
        }
    };

    public List<Passenger> getPax() {
        return pax;
    }

    public Leg getLeg() {
        return leg;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getFirstSegmentId() {
        return firstSegmentId;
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
        dest.writeTypedList(pax);
        // The leg is written in full, next to its copied codes, so both travel together.
        dest.writeParcelable(leg, flags);
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(firstSegmentId);
        dest.writeString(confirmationNumber);
        // Booleans are written as 0x01 or 0x00 because `Parcel` is written here byte by byte, with
        // no boolean form used.
        dest.writeByte(skyPriority ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(checkInEligible ? (byte) 0x01 : (byte) 0x00);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaxModel paxModel = (PaxModel) o;

        if (skyPriority != paxModel.skyPriority) return false;
        if (checkInEligible != paxModel.checkInEligible) return false;
        // Compares the passenger list element by element with `Passenger.equals`; null equals only
        // null.
        if (pax != null ? !pax.equals(paxModel.pax) : paxModel.pax != null)
            return false;
        // Leg equality relies on `Leg.equals`; the copied codes are then compared separately as
        // well.
        if (leg != null ? !leg.equals(paxModel.leg) : paxModel.leg != null)
            return false;
        if (originCode != null ? !originCode.equals(paxModel.originCode) : paxModel.originCode != null)
            return false;
        if (destinationCode != null ? !destinationCode.equals(paxModel.destinationCode) : paxModel.destinationCode != null)
            return false;
        if (firstSegmentId != null ? !firstSegmentId.equals(paxModel.firstSegmentId) : paxModel.firstSegmentId != null)
            return false;
        return confirmationNumber != null ? confirmationNumber.equals(paxModel.confirmationNumber) : paxModel.confirmationNumber == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields `equals` compares. For example, with all references null,
        // `skyPriority` true and `checkInEligible` false, the six null steps keep 0, `skyPriority`
        // gives 31*0+1 = 1, and `checkInEligible` gives 31*1+0 = 31.
        int result = pax != null ? pax.hashCode() : 0;
        result = 31 * result + (leg != null ? leg.hashCode() : 0);
        result = 31 * result + (originCode != null ? originCode.hashCode() : 0);
        result = 31 * result + (destinationCode != null ? destinationCode.hashCode() : 0);
        result = 31 * result + (firstSegmentId != null ? firstSegmentId.hashCode() : 0);
        result = 31 * result + (confirmationNumber != null ? confirmationNumber.hashCode() : 0);
        result = 31 * result + (skyPriority ? 1 : 0);
        result = 31 * result + (checkInEligible ? 1 : 0);
        return result;
    }
}

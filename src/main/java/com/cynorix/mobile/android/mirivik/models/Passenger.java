package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A passenger of an airport mode (today) response: names and name numbers (NIN), check-in state,
 * medallion status, seats per leg and special service requests.
 */
public class Passenger extends BasePassenger implements Parcelable {

    @Expose
    private String customerId;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private boolean primary;
    @Expose
    private boolean checkedIn;
    @Expose
    private boolean enrollmentEligible;
    @Expose
    private String medallionStatusCode;
    @Expose
    private String medallionStatusDescription;
    @Expose
    private List<Seat> seats;
    @Expose
    private List<AirportModeSSR> ssrs;

    /**
     * The infant passenger of an infant in arms: names and ids from the infant, check-in state
     * and seats from the carrying passenger.
     */
    public Passenger(InfantInArms infantInArms, Passenger carrier) {
        customerId = infantInArms.getCustomerId();
        firstName = infantInArms.getFirstName();
        lastName = infantInArms.getLastName();
        firstNIN = infantInArms.getFirstNIN();
        lastNIN = infantInArms.getLastNIN();
        checkedIn = carrier.checkedIn;
        seats = carrier.seats;
    }

    protected Passenger(Parcel in) {
        customerId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        firstNIN = in.readString();
        lastNIN = in.readString();
        primary = in.readByte() == 1;
        checkedIn = in.readByte() == 1;
        enrollmentEligible = in.readByte() == 1;
        medallionStatusCode = in.readString();
        medallionStatusDescription = in.readString();
        seats = in.createTypedArrayList(Seat.CREATOR);
        ssrs = in.createTypedArrayList(AirportModeSSR.CREATOR);
        setInfantInArms(in.readParcelable(InfantInArms.class.getClassLoader()));
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstNIN() {
        return firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public boolean isEnrollmentEligible() {
        return enrollmentEligible;
    }

    public Optional<String> getMedallionStatusCode() {
        return Optional.fromNullable(medallionStatusCode);
    }

    public Optional<String> getMedallionStatusDescription() {
        return Optional.fromNullable(medallionStatusDescription);
    }

    public List<AirportModeSSR> getSsrs() {
        return ssrs;
    }

    /** Seats of this passenger, one per leg and segment; may be null. */
    public List<Seat> getSeats() {
        return seats;
    }

    /**
     * Seat of this passenger on the given leg and segment, or an empty string when none is
     * assigned.
     */
    public String getSeatNumberFor(String legId, String segmentId) {
        if (seats != null) {
            for (Seat seat : seats) {
                if (seat.legId != null && seat.legId.equals(legId)
                        && seat.segmentId != null && seat.segmentId.equals(segmentId)) {
                    return seat.seatNumber == null ? "" : seat.seatNumber;
                }
            }
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(firstNIN);
        dest.writeString(lastNIN);
        dest.writeByte((byte) (primary ? 1 : 0));
        dest.writeByte((byte) (checkedIn ? 1 : 0));
        dest.writeByte((byte) (enrollmentEligible ? 1 : 0));
        dest.writeString(medallionStatusCode);
        dest.writeString(medallionStatusDescription);
        dest.writeTypedList(seats == null ? new ArrayList<Seat>() : seats);
        dest.writeTypedList(ssrs == null ? new ArrayList<AirportModeSSR>() : ssrs);
        dest.writeParcelable(getInfantInArms(), flags);
    }

    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel source) {
            return new Passenger(source);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };

    /** Seat assignment of the passenger on one leg and segment. */
    public static class Seat implements Parcelable {
        @Expose
        private String legId;
        @Expose
        private String segmentId;
        @Expose
        private String seatNumber;

        protected Seat(Parcel in) {
            legId = in.readString();
            segmentId = in.readString();
            seatNumber = in.readString();
        }

        public String getSeatNumber() {
            return seatNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(legId);
            dest.writeString(segmentId);
            dest.writeString(seatNumber);
        }

        public static final Creator<Seat> CREATOR = new Creator<Seat>() {
            @Override
            public Seat createFromParcel(Parcel source) {
                return new Seat(source);
            }

            @Override
            public Seat[] newArray(int size) {
                return new Seat[size];
            }
        };
    }
}

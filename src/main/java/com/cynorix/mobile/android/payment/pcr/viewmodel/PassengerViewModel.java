/*
 * Holds one passenger row for the purchase screen: name, optional seat, a pending bag count, and
 * an optional layout override. It is Parcelable, with a fixed field order shared by writeToParcel
 * and the Parcel constructor. Equality ignores case for names and seat, and hashCode follows the
 * same case folding, so equal passengers hash the same.
 */
package com.cynorix.mobile.android.payment.pcr.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

import org.apache.commons.lang3.text.WordUtils;

import colors.ColorIds;

public class PassengerViewModel implements RecyclerComponent, Parcelable {

    private String firstName;
    private String lastName;
    private String seat;
    private int pendingBagsCount;
    /**
     * 0 means no override, and layoutResId then falls back to the default passenger layout.
     */
    private int layoutResourceId = 0;

    public PassengerViewModel(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public PassengerViewModel(String firstName, String lastName, String seat) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.seat = seat;
    }
    public PassengerViewModel(String firstName, String lastName, int pendingBagsCount, int layoutResourceId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.pendingBagsCount = pendingBagsCount;
        this.layoutResourceId = layoutResourceId;
    }

    /**
     * The read order (first, last, bags, layout, seat) must match writeToParcel.
     */
    protected PassengerViewModel(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        pendingBagsCount = in.readInt();
        layoutResourceId = in.readInt();
        seat = in.readString();
    }

    @Override
    public int layoutResId() {
        if (layoutResourceId != 0) {
            return layoutResourceId;
        }
        return ResourceIds2.passenger;
    }

    @Override
    public int dataBindingVariable() {
        return 517;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        // capitalizeFully lowercases the name and then capitalizes each word, so "JOHN" and
        // "smith" become "John Smith".
        return WordUtils.capitalizeFully(firstName + " " + lastName);
    }

    public String getDescription(){
        if (seat == null) {
            return getFullName();
        }

        // When a seat is present, a trailing ", " is added, giving "John Smith, " for a passenger
        // with any seat.
        return String.format("%s, ", getFullName());
    }

    public String getPendingBagsCount() {
        return Integer.toString(pendingBagsCount);
    }

    public int getBagsCountVisibility() {
        // Zero or a negative count hides the bag count.
        return pendingBagsCount > 0 ? View.VISIBLE : View.GONE;
    }

    public String getSeatNumber() {
        return seat;
    }

    public int getSeatLinkColor() {
        return ColorIds.seatLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeInt(pendingBagsCount);
        dest.writeInt(layoutResourceId);
        dest.writeString(seat);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof PassengerViewModel)) return false;

        PassengerViewModel passenger = (PassengerViewModel)other;
        // The bag count must match exactly, while names are compared without regard to case; "ann"
        // equals "ANN" if the bag counts are the same.
        if (this.pendingBagsCount != passenger.pendingBagsCount) return false;
        if (!this.firstName.equalsIgnoreCase(passenger.firstName)) return false;
        if (!this.lastName.equalsIgnoreCase(passenger.lastName)) return false;

        // Two null seats count as equal; a null seat and a non-null seat do not.
        if (this.seat != null ? !this.seat.equalsIgnoreCase(passenger.seat) : passenger.seat != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // pendingBagsCount is left out of the hash; equal objects still hash equally, since equals
        // only adds a condition on top of it.
        int result = caseInsensitiveHash(firstName);
        result = 31 * result + caseInsensitiveHash(lastName);
        result = 31 * result + (seat != null ? caseInsensitiveHash(seat) : 0);
        return result;
    }

    private static int caseInsensitiveHash(String value) {
        int hash = 0;
        for (int i = 0; i < value.length(); i++) {
            // Folding each character to upper case and then lower case follows the way
            // equalsIgnoreCase compares characters, so strings that are equal ignoring case always
            // get the same hash.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return hash;
    }

    public static final Parcelable.Creator<PassengerViewModel> CREATOR = new Parcelable.Creator<PassengerViewModel>() {
        @Override
        public PassengerViewModel createFromParcel(Parcel source) {
            return new PassengerViewModel(source);
        }

        @Override
        public PassengerViewModel[] newArray(int size) {
            return new PassengerViewModel[size];
        }
    };
}

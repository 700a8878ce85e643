/*
 * Holds one passenger's standing in one cabin class and renders it as a localized line: upgraded
 * to a seat, not applicable, or a position out of a total. An instance can be built complete
 * through the full constructor, or built empty and then filled through setters. It is written to
 * and read from a Parcel field by field.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.ResourceHelper;

public class CabinClassAvailability implements Parcelable, ProguardJsonMappable {

    private boolean isUpgraded;
    private boolean notApplicable;
    private String classOfService;
    private int totalSeats;
    private int currentPosition;
    private String seatNumber;

    public CabinClassAvailability(boolean isUpgraded, boolean notApplicable, String classOfService,
                                  int totalSeats, int currentPosition, String seatNumber) {
        this.isUpgraded = isUpgraded;
        this.notApplicable = notApplicable;
        this.classOfService = classOfService;
        this.totalSeats = totalSeats;
        this.currentPosition = currentPosition;
        this.seatNumber = seatNumber;
    }

    /**
     * isUpgraded takes precedence over notApplicable, so if both are true the upgraded-seat text
     * is shown. In the waiting case, a position of 3 with totalSeats of 10 passes 3 and 10 to the
     * position-of-total format.
     */
    public String getPassengerClassStatus(ResourceHelper resourceHelper) {
        if (isUpgraded) {
            return resourceHelper.getFormattedString(StringResources.asl_cabin_upgraded_seat, seatNumber);
        } else if (notApplicable) {
            return resourceHelper.getString(StringResources.asl_cabin_not_applicable);
        } else {
            return resourceHelper.getFormattedString(StringResources.asl_cabin_position_of_total, currentPosition, totalSeats);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are stored as one byte each, 1 or 0. The Parcel constructor must read the six
     * fields in exactly this order, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isUpgraded ? 1 : 0));
        dest.writeByte((byte) (this.notApplicable ? 1 : 0));
        dest.writeString(this.classOfService);
        dest.writeInt(this.totalSeats);
        dest.writeInt(this.currentPosition);
        dest.writeString(this.seatNumber);
    }

    /**
     * Reads the fields in the same order they were written; any non-zero byte counts as true.
     */
    protected CabinClassAvailability(Parcel in) {
        this.isUpgraded = in.readByte() != 0;
        this.notApplicable = in.readByte() != 0;
        this.classOfService = in.readString();
        this.totalSeats = in.readInt();
        this.currentPosition = in.readInt();
        this.seatNumber = in.readString();
    }

    public static final Creator<CabinClassAvailability> CREATOR = new Creator<CabinClassAvailability>() {
        @Override
        public CabinClassAvailability createFromParcel(Parcel source) {
            return new CabinClassAvailability(source);
        }

        @Override
        public CabinClassAvailability[] newArray(int size) {
            return new CabinClassAvailability[size];
        }
    };

    /**
     * classOfService does not affect getPassengerClassStatus; it is only stored, exposed and
     * parceled.
     */
    public String getClassOfService() {
        return classOfService;
    }

    public void setClassOfService(String classOfService) {
        this.classOfService = classOfService;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setNotApplicable(boolean notApplicable) {
        this.notApplicable = notApplicable;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setTotalSeats(int totalSeats) {
        this.totalSeats = totalSeats;
    }

    public void setUpgraded(boolean upgraded) {
        isUpgraded = upgraded;
    }

    /**
     * Leaves the booleans false, the ints 0 and the strings null. Until the setters run,
     * getPassengerClassStatus produces the position text with 0 and 0.
     */
    public CabinClassAvailability() {

    }
}

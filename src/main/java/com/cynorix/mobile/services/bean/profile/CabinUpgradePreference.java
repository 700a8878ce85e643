package com.cynorix.mobile.services.bean.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Locale;

/**
 * A complimentary upgrade preference of the profile for one cabin: F (First/Business), P (Premium
 * Select) or W (Comfort+), whether the member is eligible and whether they opted in ("Y" or "N").
 * They sort in that cabin order.
 */
public class CabinUpgradePreference implements Parcelable, Serializable, Comparable<CabinUpgradePreference> {
    private static final String CABIN_ORDER = "FPW";
    private static final String YES = "Y";

    @Expose
    private String cabinName;
    @Expose
    private String eligibilityFlag;
    @Expose
    private String optIn;

    public CabinUpgradePreference() {
    }

    protected CabinUpgradePreference(Parcel in) {
        cabinName = in.readString();
        eligibilityFlag = in.readString();
        optIn = in.readString();
    }

    public String getCabinName() {
        return cabinName;
    }

    public boolean getEligibilityFlag() {
        return YES.equalsIgnoreCase(eligibilityFlag);
    }

    public boolean getOptIn() {
        return YES.equalsIgnoreCase(optIn);
    }

    /** "Y" or "N". */
    public void setOptIn(String optIn) {
        this.optIn = optIn;
    }

    public boolean isFirstClass() {
        return "F".equalsIgnoreCase(cabinName);
    }

    public boolean isComfortPlus() {
        return "W".equalsIgnoreCase(cabinName);
    }

    private int rank() {
        int index = cabinName == null ? -1 : CABIN_ORDER.indexOf(cabinName.toUpperCase(Locale.US));
        return index < 0 ? CABIN_ORDER.length() : index;
    }

    @Override
    public int compareTo(@NonNull CabinUpgradePreference other) {
        return Integer.compare(rank(), other.rank());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cabinName);
        dest.writeString(eligibilityFlag);
        dest.writeString(optIn);
    }

    public static final Creator<CabinUpgradePreference> CREATOR = new Creator<CabinUpgradePreference>() {
        @Override
        public CabinUpgradePreference createFromParcel(Parcel in) {
            return new CabinUpgradePreference(in);
        }

        @Override
        public CabinUpgradePreference[] newArray(int size) {
            return new CabinUpgradePreference[size];
        }
    };
}

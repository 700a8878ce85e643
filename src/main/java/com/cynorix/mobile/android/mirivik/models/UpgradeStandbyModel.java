/*
 * Describes a standby upgrade state: a four-cabin flag, seats remaining, waitlist total, current
 * position, a list of brand IDs and a nested list of per-brand UpgradeSeatRemaining entries. It is
 * filled from JSON through the exposed fields or through setters, and moved between Android
 * components as a Parcelable. The nested entries are written and read through
 * UpgradeSeatRemaining's own parcel code, and both directions walk the fields in the same order.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class UpgradeStandbyModel implements Parcelable, Serializable, ProguardJsonMappable {
    @Expose
    private boolean hasFourCabinConfigurationFlag;
    @Expose
    private String seatsRemaining;
    @Expose
    private String totalWaitList;
    @Expose
    private String currentPosition;
    @Expose
    private List<String> brandIdList;
    @Expose
    private List<UpgradeSeatRemaining> upgradeSeatRemaining;

    protected UpgradeStandbyModel(Parcel in) {
        hasFourCabinConfigurationFlag = in.readInt() == 1;
        seatsRemaining = in.readString();
        totalWaitList = in.readString();
        currentPosition = in.readString();
        brandIdList = in.createStringArrayList();
        // Each element is rebuilt by UpgradeSeatRemaining.CREATOR, so that class's parcel layout
        // has to match what writeTypedList wrote here.
        upgradeSeatRemaining = in.createTypedArrayList(UpgradeSeatRemaining.CREATOR);
    }

    public static final Creator<UpgradeStandbyModel> CREATOR = new Creator<UpgradeStandbyModel>() {
        @Override
        public UpgradeStandbyModel createFromParcel(Parcel in) {
            return new UpgradeStandbyModel(in);
        }

        @Override
        public UpgradeStandbyModel[] newArray(int size) {
            return new UpgradeStandbyModel[size];
        }
    };

    /**
     * Leaves the flag false and every string and list null.
     */
    public UpgradeStandbyModel() {
    }

    public boolean hasFourCabinConfigurationFlag() {
        return hasFourCabinConfigurationFlag;
    }

    public String getSeatsRemaining() {
        return seatsRemaining;
    }

    public String getTotalWaitList() {
        return totalWaitList;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public List<String> getBrandIdList() {
        return brandIdList;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this model.
     */
    public List<UpgradeSeatRemaining> getUpgradeSeatRemaining() {
        return upgradeSeatRemaining;
    }

    public void setHasFourCabinConfigurationFlag(boolean hasFourCabinConfigurationFlag) {
        this.hasFourCabinConfigurationFlag = hasFourCabinConfigurationFlag;
    }

    public void setSeatsRemaining(String seatsRemaining) {
        this.seatsRemaining = seatsRemaining;
    }

    public void setTotalWaitList(String totalWaitList) {
        this.totalWaitList = totalWaitList;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setBrandIdList(List<String> brandIdList) {
        this.brandIdList = brandIdList;
    }

    public void setUpgradeSeatRemaining(List<UpgradeSeatRemaining> upgradeSeatRemaining) {
        this.upgradeSeatRemaining = upgradeSeatRemaining;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order the parcel constructor reads them; reordering only one side
        // shifts every later value.
        dest.writeByte((byte) (hasFourCabinConfigurationFlag ? 1 : 0));
        dest.writeString(seatsRemaining);
        dest.writeString(totalWaitList);
        dest.writeString(currentPosition);
        dest.writeStringList(brandIdList);
        dest.writeTypedList(upgradeSeatRemaining);
    }
}

/*
 * Carries seat-availability figures for one brand and class of service as four strings, filled
 * from JSON through the exposed fields or by setters, and passed between Android components as a
 * Parcelable. The parcel constructor reads the strings in the order writeToParcel writes them:
 * brandId, seatsRemaining, totalWaitList, classOfService.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpgradeSeatRemaining implements Parcelable, Serializable, ProguardJsonMappable {

    @Expose
    private String brandId;
    @Expose
    private String seatsRemaining;
    @Expose
    private String totalWaitList;
    @Expose
    private String classOfService;
    
    /**
     * Changing this order without changing writeToParcel the same way would put each value into
     * the wrong field.
     */
    protected UpgradeSeatRemaining(Parcel in) {
        brandId = in.readString();
        seatsRemaining = in.readString();
        totalWaitList = in.readString();
        classOfService = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays of this type from a Parcel;
     * UpgradeStandbyModel reads its nested list through it.
     */
    public static final Creator<UpgradeSeatRemaining> CREATOR = new Creator<UpgradeSeatRemaining>() {
        @Override
        public UpgradeSeatRemaining createFromParcel(Parcel in) {
            return new UpgradeSeatRemaining(in);
        }

        @Override
        public UpgradeSeatRemaining[] newArray(int size) {
            return new UpgradeSeatRemaining[size];
        }
    };

    /**
     * Leaves every field null, for JSON mapping or the setters to fill.
     */
    public UpgradeSeatRemaining() {
    }

    public String getBrandId() {
        return brandId;
    }

    public String getSeatsRemaining() {
        return seatsRemaining;
    }

    public String getTotalWaitList() {
        return totalWaitList;
    }

    public String getClassOfService() {
        return classOfService;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setClassOfService(String classOfService) {
        this.classOfService = classOfService;
    }

    public void setSeatsRemaining(String seatsRemaining) {
        this.seatsRemaining = seatsRemaining;
    }

    public void setTotalWaitList(String totalWaitList) {
        this.totalWaitList = totalWaitList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(seatsRemaining);
        dest.writeString(totalWaitList);
        dest.writeString(classOfService);
    }
}

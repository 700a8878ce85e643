package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/** Contact-tracing response: one contact form per passenger. */
public class DorveVexResponseModel implements CybeDexResponseModel, Parcelable {
    @Expose
    private List<CybeDexPassengerModel> passengers = new ArrayList<>();
    @Expose
    private CybeDexContent contents;
    @Expose
    private List<OptionsListModel> optionsModelList = new ArrayList<>();
    @Expose
    private boolean dataCollectEligible;
    @Expose
    private boolean allowCheckin;

    public List<CybeDexPassengerModel> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<CybeDexPassengerModel> passengers) {
        this.passengers = passengers;
    }

    public CybeDexContent getContents() {
        return contents;
    }

    public void setContents(CybeDexContent contents) {
        this.contents = contents;
    }

    public List<OptionsListModel> getOptionsModelList() {
        return optionsModelList;
    }

    public void setOptionsModelList(List<OptionsListModel> optionsModelList) {
        this.optionsModelList = optionsModelList;
    }

    public boolean isDataCollectEligible() {
        return dataCollectEligible;
    }

    public void setDataCollectEligible(boolean dataCollectEligible) {
        this.dataCollectEligible = dataCollectEligible;
    }

    /** Whether check-in may go on once the form is submitted. */
    public boolean allowCheckin() {
        return allowCheckin;
    }

    public void setAllowCheckin(boolean allowCheckin) {
        this.allowCheckin = allowCheckin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole model travels as its JSON form, the same form the server sends. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<DorveVexResponseModel> CREATOR = new Creator<DorveVexResponseModel>() {
        @Override
        public DorveVexResponseModel createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), DorveVexResponseModel.class);
        }

        @Override
        public DorveVexResponseModel[] newArray(int size) {
            return new DorveVexResponseModel[size];
        }
    };
}

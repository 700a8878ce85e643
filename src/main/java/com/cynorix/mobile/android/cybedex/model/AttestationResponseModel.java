package com.cynorix.mobile.android.cybedex.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/** Health attestation response: passengers grouped by flight, one content and opt-out rule for all. */
public class AttestationResponseModel implements CybeDexResponseModel, Parcelable {
    private List<FlightAttestationModel> flightAttestations = new ArrayList<>();
    private CybeDexContent contents;
    private boolean optOutAllowed;
    private List<OptionsListModel> optionsModelList = new ArrayList<>();
    private boolean dataCollectEligible;
    private boolean allowCheckin;

    public List<FlightAttestationModel> getFlightAttestations() {
        return flightAttestations;
    }

    public void setFlightAttestations(List<FlightAttestationModel> flightAttestations) {
        this.flightAttestations = flightAttestations;
    }

    public CybeDexContent getContents() {
        return contents;
    }

    public void setContents(CybeDexContent contents) {
        this.contents = contents;
    }

    public boolean isOptOutAllowed() {
        return optOutAllowed;
    }

    public void setOptOutAllowed(boolean optOutAllowed) {
        this.optOutAllowed = optOutAllowed;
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

    public static final Creator<AttestationResponseModel> CREATOR = new Creator<AttestationResponseModel>() {
        @Override
        public AttestationResponseModel createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), AttestationResponseModel.class);
        }

        @Override
        public AttestationResponseModel[] newArray(int size) {
            return new AttestationResponseModel[size];
        }
    };
}

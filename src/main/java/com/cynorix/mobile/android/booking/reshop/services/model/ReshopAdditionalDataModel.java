/*
 * Holds two strings that go with a reshop offer, a ticket description and a subject-to-change
 * text. They are parsed from JSON and can be passed between components as a Parcelable. The parcel
 * constructor and writeToParcel must handle the two strings in the same order.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopAdditionalDataModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String ticketDescription;

    /**
     * The JSON key is snake_case while the field is camelCase, so the annotation is what links
     * them; renaming the field leaves the key unchanged.
     */
    @Expose
    @SerializedName("subject_to_change")
    private String subjectToChange;

    public ReshopAdditionalDataModel() {
    }

    /**
     * Reads ticketDescription then subjectToChange, mirroring writeToParcel; swapping either side
     * would exchange the two values silently.
     */
    public ReshopAdditionalDataModel(Parcel in) {
        ticketDescription = in.readString();
        subjectToChange = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel by delegating to the Parcel constructor above.
     */
    public static final Creator<ReshopAdditionalDataModel> CREATOR = new Creator<ReshopAdditionalDataModel>() {
        @Override
        public ReshopAdditionalDataModel createFromParcel(Parcel in) {
            return new ReshopAdditionalDataModel(in);
        }

        @Override
        public ReshopAdditionalDataModel[] newArray(int size) {
            return new ReshopAdditionalDataModel[size];
        }
    };

    public String getTicketDescription() {
        return ticketDescription;
    }

    public void setTicketDescription(String ticketDescription) {
        this.ticketDescription = ticketDescription;
    }

    public String getSubjectToChange() {
        return subjectToChange;
    }

    public void setSubjectToChange(String subjectToChange) {
        this.subjectToChange = subjectToChange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two strings in the order the Parcel constructor reads them; null strings
     * round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketDescription);
        dest.writeString(subjectToChange);
    }
}

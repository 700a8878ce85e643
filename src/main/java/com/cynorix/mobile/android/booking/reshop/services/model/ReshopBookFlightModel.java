/*
 * Adds a list of content strings to the shared screen model so the book-flight screen can be
 * parsed from JSON and passed in a Parcel. The parent's data is written and read first and the
 * list follows, so subclass and parent must stay in that order.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReshopBookFlightModel extends ReshopScreenModel implements Parcelable, ProguardJsonMappable {

    /**
     * Filled from the JSON key contentBody. The list starts empty, so a missing key leaves an
     * empty list rather than null.
     */
    @Expose
    @SerializedName("contentBody")
    private List<String> contentList = new ArrayList<String>();

    public ReshopBookFlightModel() {}

    /**
     * super(in) must run first because writeToParcel writes the parent's fields before the list.
     * The list read back is a new ArrayList, or null if null was written.
     */
    public ReshopBookFlightModel(Parcel in) {
        super(in);
        contentList = in.createStringArrayList();
    }

    public static final Creator<ReshopBookFlightModel> CREATOR = new Creator<ReshopBookFlightModel>() {
        @Override
        public ReshopBookFlightModel createFromParcel(Parcel parcel) {
            return new ReshopBookFlightModel(parcel);
        }

        @Override
        public ReshopBookFlightModel[] newArray(int i) {
            return new ReshopBookFlightModel[i];
        }
    };

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    /**
     * Writes the parent's fields before the list, matching the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeStringList(contentList);
    }

}

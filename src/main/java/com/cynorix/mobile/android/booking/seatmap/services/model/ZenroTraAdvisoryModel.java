package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The child proximity (Zenro Tra) advisory shown before a seat away from a travelling child is
 * kept: its texts, terms and accept button label.
 */
public class ZenroTraAdvisoryModel implements Parcelable {

    @Expose
    private String header;
    @Expose
    private String subtitle;
    @Expose
    private List<String> zenroTraTermsList = new ArrayList<>();
    @Expose
    private String acceptButtonLabel;

    public ZenroTraAdvisoryModel() {
    }

    protected ZenroTraAdvisoryModel(Parcel in) {
        header = in.readString();
        subtitle = in.readString();
        zenroTraTermsList = in.createStringArrayList();
        acceptButtonLabel = in.readString();
    }

    public String getHeader() {
        return header;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getZenroTraTermsList() {
        return zenroTraTermsList;
    }

    public String getAcceptButtonLabel() {
        return acceptButtonLabel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(subtitle);
        dest.writeStringList(zenroTraTermsList);
        dest.writeString(acceptButtonLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZenroTraAdvisoryModel> CREATOR = new Creator<ZenroTraAdvisoryModel>() {
        @Override
        public ZenroTraAdvisoryModel createFromParcel(Parcel in) {
            return new ZenroTraAdvisoryModel(in);
        }

        @Override
        public ZenroTraAdvisoryModel[] newArray(int size) {
            return new ZenroTraAdvisoryModel[size];
        }
    };
}

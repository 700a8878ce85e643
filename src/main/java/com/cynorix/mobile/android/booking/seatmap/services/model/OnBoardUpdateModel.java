package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One on-board update (amenity or service notice) of a flight's seat map: a title, an optional
 * date and the details text.
 */
public class OnBoardUpdateModel implements Parcelable {

    @Expose
    private String title;
    @Expose
    private String date;
    @Expose
    private String details;

    public OnBoardUpdateModel(String title, String date, String details) {
        this.title = title;
        this.date = date;
        this.details = details;
    }

    protected OnBoardUpdateModel(Parcel in) {
        title = in.readString();
        date = in.readString();
        details = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(details);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnBoardUpdateModel> CREATOR = new Creator<OnBoardUpdateModel>() {
        @Override
        public OnBoardUpdateModel createFromParcel(Parcel in) {
            return new OnBoardUpdateModel(in);
        }

        @Override
        public OnBoardUpdateModel[] newArray(int size) {
            return new OnBoardUpdateModel[size];
        }
    };
}

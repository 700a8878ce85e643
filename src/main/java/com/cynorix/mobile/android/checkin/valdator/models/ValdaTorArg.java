package com.cynorix.mobile.android.checkin.valdator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Marks a check-in screen as started from the ValdaTor auto check-in flow. It is handed through the
 * screens and back in their result intents; no caller reads anything from it.
 */
public class ValdaTorArg implements Parcelable {

    public ValdaTorArg() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ValdaTorArg> CREATOR = new Creator<ValdaTorArg>() {
        @Override
        public ValdaTorArg createFromParcel(Parcel source) {
            return new ValdaTorArg();
        }

        @Override
        public ValdaTorArg[] newArray(int size) {
            return new ValdaTorArg[size];
        }
    };
}

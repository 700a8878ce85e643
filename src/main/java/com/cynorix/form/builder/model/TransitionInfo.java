/*
 * Carries one button label that Gson reads from JSON and that Android writes to and reads from a
 * Parcel as a single string. ReviewReport writes it inside its own parcel, so writeToParcel and
 * the parcel constructor must keep writing and reading exactly one string, in step.
 */
package com.cynorix.form.builder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class TransitionInfo implements Parcelable {
    @Expose
    private String buttonText;


    protected TransitionInfo(Parcel in) {
        buttonText = in.readString();
    }

    public static final Creator<TransitionInfo> CREATOR = new Creator<TransitionInfo>() {
        @Override
        public TransitionInfo createFromParcel(Parcel in) {
            return new TransitionInfo(in);
        }

        @Override
        public TransitionInfo[] newArray(int size) {
            return new TransitionInfo[size];
        }
    };

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonText);
    }
}

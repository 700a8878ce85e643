/*
 * Holds a title, a title description, an ordered list of strings and a TransitionInfo, which Gson
 * reads from JSON and Android moves between components as a Parcelable. The parcel constructor
 * reads the fields in the same order that writeToParcel writes them: transition info, description,
 * string list, title. Changing one order without the other restores the wrong values into the
 * fields.
 */
package com.cynorix.form.builder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewReport implements Parcelable {


    /**
     * Android's Parcel uses CREATOR to rebuild instances; it hands each parcel to the protected
     * parcel constructor.
     */
    public static final Creator<ReviewReport> CREATOR = new Creator<ReviewReport>() {
        @Override
        public ReviewReport createFromParcel(Parcel in) {
            return new ReviewReport(in);
        }

        @Override
        public ReviewReport[] newArray(int size) {
            return new ReviewReport[size];
        }
    };

    /**
     * Filled from the JSON key navigate rather than from the field name.
     */
    @Expose
    @SerializedName("navigate")
    private TransitionInfo transitionInfo;

    @Expose
    private String titleDescription;

    @Expose
    private List<String> displaySequence;

    @Expose
    private String title;

    protected ReviewReport(Parcel in) {
        // Passes TransitionInfo's class loader so the nested Parcelable class can be resolved
        // while it is read.
        transitionInfo = in.readParcelable(TransitionInfo.class.getClassLoader());
        titleDescription = in.readString();
        // Pairs with writeStringList, so a list written as null comes back as null.
        displaySequence = in.createStringArrayList();
        title = in.readString();
    }
    public List<String> getDisplaySequence() {
        return displaySequence;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public TransitionInfo getTransitionInfo() {
        return transitionInfo;
    }

    public void setDisplaySequence(List<String> displaySequence) {
        this.displaySequence = displaySequence;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags pass through unchanged to the nested TransitionInfo.
        dest.writeParcelable(transitionInfo, flags);
        dest.writeString(titleDescription);
        dest.writeStringList(displaySequence);
        dest.writeString(title);
    }
}

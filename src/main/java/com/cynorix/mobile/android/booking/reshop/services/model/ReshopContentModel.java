/*
 * Groups the per-screen models of the reshop flow under one object, each bound to a hyphenated
 * JSON key such as modify-flights or e-credit. Any section the response leaves out stays null. For
 * parceling, the five sections are written and read in one fixed order (modify, change, credit,
 * book, search), and each nested object is rebuilt through the class loader passed for its type.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopContentModel implements Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("modify-flights")
    private ReshopModifyScreenModel modifyFlight;

    @Expose
    @SerializedName("change-flights")
    private ReshopChangeFlightModel changeFlight;

    @Expose
    @SerializedName("e-credit")
    private ReshopCreditScreenModel creditModel;

    @Expose
    @SerializedName("book-new-flight")
    private ReshopBookFlightModel bookFlightModel;

    @Expose
    @SerializedName("flights-search")
    private ReshopFlightSearchModel searchFlightModel;

    public ReshopContentModel() {
    }

    /**
     * Reads the sections in exactly the order writeToParcel writes them. Swapping two lines would
     * hand one section's bytes to another type's CREATOR. Each class loader lets the parcel
     * resolve the concrete class whose name was written with the object.
     */
    public ReshopContentModel(Parcel in) {
        modifyFlight = in.readParcelable(ReshopModifyScreenModel.class.getClassLoader());
        changeFlight = in.readParcelable(ReshopChangeFlightModel.class.getClassLoader());
        creditModel = in.readParcelable(ReshopCreditScreenModel.class.getClassLoader());
        bookFlightModel = in.readParcelable(ReshopBookFlightModel.class.getClassLoader());
        searchFlightModel = in.readParcelable(ReshopFlightSearchModel.class.getClassLoader());
    }

    public static final Creator<ReshopContentModel> CREATOR = new Creator<ReshopContentModel>() {
        @Override
        public ReshopContentModel createFromParcel(Parcel in) {
            return new ReshopContentModel(in);
        }

        @Override
        public ReshopContentModel[] newArray(int size) {
            return new ReshopContentModel[size];
        }
    };

    public ReshopModifyScreenModel getModifyFlight() {
        return modifyFlight;
    }

    public ReshopChangeFlightModel getChangeFlight() {
        return changeFlight;
    }

    public ReshopCreditScreenModel getCreditModel() {
        return creditModel;
    }

    public ReshopBookFlightModel getBookFlightModel() {
        return bookFlightModel;
    }

    public ReshopFlightSearchModel getSearchFlightModel() {
        return searchFlightModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null section is allowed: writeParcelable records it as null and readParcelable returns
        // null for that slot, so the positions of later sections still hold.
        dest.writeParcelable(modifyFlight, flags);
        dest.writeParcelable(changeFlight, flags);
        dest.writeParcelable(creditModel, flags);
        dest.writeParcelable(bookFlightModel, flags);
        dest.writeParcelable(searchFlightModel, flags);
    }
}

package com.cynorix.mobile.android.core.domain.booking.flightdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProductModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Product list plus fare-type strings. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
public class Amenities implements Parcelable {

    /**
     * Gson fills this list from either JSON key.
     */
    @SerializedName(value = "amenitiesToDisplay", alternate = "products")
    @Expose
    private List<ProductModel> amenityList;
    @Expose
    private String amenitiesPresent;
    @Expose
    private String fareTypeCode;
    @Expose
    private String selectedDisplayFareType;

    /**
     * Only the list is set here. The three strings stay null.
     */
    public Amenities(List<ProductModel> amenityList) {
        this.amenityList = amenityList;
    }

    public Amenities(Parcel in) {
        // A new list is filled here, so an unparceled instance never holds a null list.
        amenityList = new ArrayList<>();
        in.readTypedList(amenityList, ProductModel.CREATOR);
        amenitiesPresent = in.readString();
        fareTypeCode = in.readString();
        selectedDisplayFareType = in.readString();
    }

    public static final Creator<Amenities> CREATOR = new Creator<Amenities>() {
        @Override
        public Amenities createFromParcel(Parcel in) {
            return new Amenities(in);
        }

        @Override
        public Amenities[] newArray(int size) {
            return new Amenities[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(amenityList);
        parcel.writeString(amenitiesPresent);
        parcel.writeString(fareTypeCode);
        parcel.writeString(selectedDisplayFareType);
    }

    public String getAmenitiesPresent() {
        return amenitiesPresent;
    }

    public List<ProductModel> getAmenityList() {
        return amenityList;
    }

    public String getFareTypeCode() { return fareTypeCode; }

    public String getSelectedDisplayFareType() { return selectedDisplayFareType; }

    public void setFareTypeCode(String fareTypeCode) { this.fareTypeCode = fareTypeCode; }
}

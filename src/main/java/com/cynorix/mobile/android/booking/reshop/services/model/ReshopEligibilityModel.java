/*
 * Carries the result of an eligibility lookup: the itinerary, an indicators object, a cache key,
 * the itinerary id and a nested dynamic request, bound to JSON keys such as pnrItinerary and
 * pnrItineraryId. The parcel layout differs from the field order: itinerary, indicators, cacheKey,
 * itineraryId, then the dynamic request. The constructor and writeToParcel both keep to this
 * layout.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopEligibilityModel implements Parcelable, ProguardJsonMappable {
    @Expose
    @SerializedName("pnrItinerary")
    private ReshopItineraryModel itinerary;

    @Expose
    private String cacheKey;

    @Expose
    @SerializedName("pnrItineraryId")
    private String itineraryId;

    @Expose
    private ReshopDynamicRequest dynamicPERequest;

    @Expose
    @SerializedName("indicators")
    private ReshopIndicatorModel reshopIndicatorModel;

    public ReshopEligibilityModel() {
    }

    /**
     * Reads in the layout that writeToParcel uses, not in the order the fields are declared; the
     * indicator model comes second, before the two strings.
     */
    public ReshopEligibilityModel(Parcel in) {
        itinerary = in.readParcelable(ReshopItineraryModel.class.getClassLoader());
        reshopIndicatorModel = in.readParcelable(ReshopIndicatorModel.class.getClassLoader());
        cacheKey = in.readString();
        itineraryId = in.readString();
        dynamicPERequest = in.readParcelable(ReshopDynamicRequest.class.getClassLoader());

    }

    public static final Creator<ReshopEligibilityModel> CREATOR = new Creator<ReshopEligibilityModel>() {
        @Override
        public ReshopEligibilityModel createFromParcel(Parcel in) {
            return new ReshopEligibilityModel(in);
        }

        @Override
        public ReshopEligibilityModel[] newArray(int size) {
            return new ReshopEligibilityModel[size];
        }
    };

    public ReshopItineraryModel getItinerary() {
        return itinerary;
    }

    /**
     * itinerary is the only field with a setter; the others stay as Gson or the parcel constructor
     * filled them.
     */
    public void setItinerary(ReshopItineraryModel itinerary) {
        this.itinerary = itinerary;
    }

    public ReshopIndicatorModel getReshopIndicatorModel() {
        return reshopIndicatorModel;
    }

    public String getCacheKey(){
        return cacheKey;
    }

    public String getItineraryId(){
        return itineraryId;
    }

    public ReshopDynamicRequest getDynamicPERequest(){
        return dynamicPERequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects may be null; writeParcelable records the null and the matching read
        // returns null, which keeps later positions in step.
        dest.writeParcelable(itinerary, flags);
        dest.writeParcelable(reshopIndicatorModel, flags);
        dest.writeString(cacheKey);
        dest.writeString(itineraryId);
        dest.writeParcelable(dynamicPERequest,flags);
    }
}

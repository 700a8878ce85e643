/*
 * Holds the cart's flight product: chosen itineraries, trip, price and shop types, passengers,
 * currency, express-checkout eligibility, and any pricing discounts. Gson fills it from the reply,
 * and the Parcel constructor and writeToParcel carry it between components. CheckoutResponseModel
 * reads the first pricing discount from this class to work out the corporate travel type.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PricingDiscountInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public class FlightProductCartModel implements Parcelable, ProguardJsonMappable {

    /**
     * Each entry is one chosen itinerary, taken from the JSON key selectedItinerary in reply
     * order.
     */
    @Expose
    @SerializedName("selectedItinerary")
    private List<SelectedItineraryModel> selectedItineraryList;

    @Expose
    private String tripType;

    @Expose
    private boolean eligibleForExpCheckout;

    @Expose
    private String priceType;

    @Expose
    private List<PassengersModel> passengers;

    @Expose
    private String currencySymbol;

    @Expose
    private String currencyCode;

    /**
     * Marked Nullable because the reply may omit discounts, so readers of getPricingDiscountInfos
     * must allow for a null list.
     */
    @Nullable
    @Expose
    private List<PricingDiscountInfo> pricingDiscountInfos;

    @Expose
    private String shopType;

    /**
     * The parcel order puts priceType before eligibleForExpCheckout, unlike the field
     * declarations. writeToParcel uses this same order, and both methods must change together.
     */
    protected FlightProductCartModel(Parcel in) {
        selectedItineraryList = in.createTypedArrayList(SelectedItineraryModel.CREATOR);
        tripType = in.readString();
        priceType = in.readString();
        eligibleForExpCheckout = in.readByte() != 0;
        passengers = in.createTypedArrayList(PassengersModel.CREATOR);
        currencySymbol = in.readString();
        currencyCode = in.readString();
        // writeTypedList of a null list writes a count of -1, and createTypedArrayList turns that
        // back into null, so a missing discount list stays null after a round trip.
        pricingDiscountInfos = in.createTypedArrayList(PricingDiscountInfo.CREATOR);
        shopType = in.readString();
    }

    public List<SelectedItineraryModel> getSelectedItineraryList() {
        return selectedItineraryList;
    }

    public String getTripType() {
        return tripType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isEligibleForExpCheckout() {
        return eligibleForExpCheckout;
    }

    public String getPriceType() {
        return priceType;
    }

    public List<PassengersModel> getPassengers() {
        return passengers;
    }

    public List<PricingDiscountInfo> getPricingDiscountInfos() {
        return pricingDiscountInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor value for value; a reordered or skipped write shifts every later
     * read, so shopType would pick up a wrong string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(selectedItineraryList);
        parcel.writeString(tripType);
        parcel.writeString(priceType);
        parcel.writeByte((byte) (eligibleForExpCheckout ? 1 : 0));
        parcel.writeTypedList(passengers);
        parcel.writeString(currencySymbol);
        parcel.writeString(currencyCode);
        parcel.writeTypedList(pricingDiscountInfos);
        parcel.writeString(shopType);
    }

    public static final Creator<FlightProductCartModel> CREATOR = new Creator<FlightProductCartModel>() {
        @Override
        public FlightProductCartModel createFromParcel(Parcel in) {
            return new FlightProductCartModel(in);
        }

        @Override
        public FlightProductCartModel[] newArray(int size) {
            return new FlightProductCartModel[size];
        }
    };

    public String getShopType() {
        return shopType;
    }

}

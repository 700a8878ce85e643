package com.cynorix.mobile.android.booking.flightdetails.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * What the flight details screen shows, handed to it as a Parcelable.
 */
public class FlightDetails implements Parcelable {
    @Expose
    private FlightDetailModel flightDetail;
    @Expose
    private int sliceIndex;
    @Expose
    private boolean reshop;
    @Expose
    private boolean newItinerary;
    @Expose
    private boolean searchForAFlight;
    @Expose
    private int flightDetailsType;
    @Expose
    private int selectedFlightIndex;
    @Expose
    private String searchType;
    @Expose
    private String shopType;
    @Expose
    private String selectedFareType;
    @Expose
    private String selectedDisplayFareType;
    @Expose
    private List<FareTypeModel> fareTypes;
    @Expose
    private List<FareTypeModel> displayFareTypes;
    @Expose
    private SelectedFareDetail selectedFare;
    @Expose
    private Link fareLink;
    @Expose
    private SeatMapLink seatMapLink;

    public FlightDetailModel getFlightDetail() {
        return flightDetail;
    }

    public void setFlightDetail(FlightDetailModel flightDetail) {
        this.flightDetail = flightDetail;
    }

    public int getSliceIndex() {
        return sliceIndex;
    }

    public void setSliceIndex(int sliceIndex) {
        this.sliceIndex = sliceIndex;
    }

    public boolean isReshop() {
        return reshop;
    }

    public void setReshop(boolean reshop) {
        this.reshop = reshop;
    }

    public boolean isNewItinerary() {
        return newItinerary;
    }

    public void setNewItinerary(boolean newItinerary) {
        this.newItinerary = newItinerary;
    }

    public boolean isSearchForAFlight() {
        return searchForAFlight;
    }

    public void setSearchForAFlight(boolean searchForAFlight) {
        this.searchForAFlight = searchForAFlight;
    }

    public int getFlightDetailsType() {
        return flightDetailsType;
    }

    public void setFlightDetailsType(int flightDetailsType) {
        this.flightDetailsType = flightDetailsType;
    }

    public int getSelectedFlightIndex() {
        return selectedFlightIndex;
    }

    public void setSelectedFlightIndex(int selectedFlightIndex) {
        this.selectedFlightIndex = selectedFlightIndex;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getSelectedFareType() {
        return selectedFareType;
    }

    public void setSelectedFareType(String selectedFareType) {
        this.selectedFareType = selectedFareType;
    }

    public String getSelectedDisplayFareType() {
        return selectedDisplayFareType;
    }

    public void setSelectedDisplayFareType(String selectedDisplayFareType) {
        this.selectedDisplayFareType = selectedDisplayFareType;
    }

    public List<FareTypeModel> getFareTypes() {
        return fareTypes;
    }

    public void setFareTypes(List<FareTypeModel> fareTypes) {
        this.fareTypes = fareTypes;
    }

    public List<FareTypeModel> getDisplayFareTypes() {
        return displayFareTypes;
    }

    public void setDisplayFareTypes(List<FareTypeModel> displayFareTypes) {
        this.displayFareTypes = displayFareTypes;
    }

    public SelectedFareDetail getSelectedFare() {
        return selectedFare;
    }

    public void setSelectedFare(SelectedFareDetail selectedFare) {
        this.selectedFare = selectedFare;
    }

    public Link getFareLink() {
        return fareLink;
    }

    public void setFareLink(Link fareLink) {
        this.fareLink = fareLink;
    }

    public SeatMapLink getSeatMapLink() {
        return seatMapLink;
    }

    public void setSeatMapLink(SeatMapLink seatMapLink) {
        this.seatMapLink = seatMapLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole model travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<FlightDetails> CREATOR = new Parcelable.Creator<FlightDetails>() {
        @Override
        public FlightDetails createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), FlightDetails.class);
        }

        @Override
        public FlightDetails[] newArray(int size) {
            return new FlightDetails[size];
        }
    };

}

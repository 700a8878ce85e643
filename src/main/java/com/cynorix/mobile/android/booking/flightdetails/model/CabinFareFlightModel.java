package com.cynorix.mobile.android.booking.flightdetails.model;

import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink;
import com.google.gson.annotations.Expose;
import java.util.HashMap;
import java.util.List;

/**
 * One cabin tab of the flight details: its fare, the trip flights and the fares to compare.
 */
public class CabinFareFlightModel {
    @Expose
    private FareDetailModel fareDetailsModel;
    @Expose
    private Link fareLink;
    @Expose
    private List<Flight> tripFlights;
    @Expose
    private List<Link> links;
    @Expose
    private List<FareTypeModel> fareTypeModels;
    @Expose
    private List<FareDetailModel> fspmCallFareDetails;
    @Expose
    private boolean reshop;
    @Expose
    private boolean searchForAFlight;
    @Expose
    private boolean newItinerary;
    @Expose
    private int flightDetailsType;
    @Expose
    private SeatMapLink seatMapLink;
    @Expose
    private HashMap<String, OnTimePerformanceResponseModel> otpResponseModels;

    public FareDetailModel getFareDetailsModel() {
        return fareDetailsModel;
    }

    public void setFareDetailsModel(FareDetailModel fareDetailsModel) {
        this.fareDetailsModel = fareDetailsModel;
    }

    public Link getFareLink() {
        return fareLink;
    }

    public void setFareLink(Link fareLink) {
        this.fareLink = fareLink;
    }

    public List<Flight> getTripFlights() {
        return tripFlights;
    }

    public void setTripFlights(List<Flight> tripFlights) {
        this.tripFlights = tripFlights;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public List<FareTypeModel> getFareTypeModels() {
        return fareTypeModels;
    }

    public void setFareTypeModels(List<FareTypeModel> fareTypeModels) {
        this.fareTypeModels = fareTypeModels;
    }

    public List<FareDetailModel> getFspmCallFareDetails() {
        return fspmCallFareDetails;
    }

    public void setFspmCallFareDetails(List<FareDetailModel> fspmCallFareDetails) {
        this.fspmCallFareDetails = fspmCallFareDetails;
    }

    public boolean isReshop() {
        return reshop;
    }

    public void setReshop(boolean reshop) {
        this.reshop = reshop;
    }

    public boolean isSearchForAFlight() {
        return searchForAFlight;
    }

    public void setSearchForAFlight(boolean searchForAFlight) {
        this.searchForAFlight = searchForAFlight;
    }

    public boolean isNewItinerary() {
        return newItinerary;
    }

    public void setNewItinerary(boolean newItinerary) {
        this.newItinerary = newItinerary;
    }

    public int getFlightDetailsType() {
        return flightDetailsType;
    }

    public void setFlightDetailsType(int flightDetailsType) {
        this.flightDetailsType = flightDetailsType;
    }

    public SeatMapLink getSeatMapLink() {
        return seatMapLink;
    }

    public void setSeatMapLink(SeatMapLink seatMapLink) {
        this.seatMapLink = seatMapLink;
    }

    public HashMap<String, OnTimePerformanceResponseModel> getOtpResponseModels() {
        return otpResponseModels;
    }

    public void setOtpResponseModels(HashMap<String, OnTimePerformanceResponseModel> otpResponseModels) {
        this.otpResponseModels = otpResponseModels;
    }

    public static class Builder {
        private final CabinFareFlightModel model = new CabinFareFlightModel();

        public Builder withFareDetails(FareDetailModel fareDetailsModel) {
            model.fareDetailsModel = fareDetailsModel;
            return this;
        }

        public Builder withFareLink(Link fareLink) {
            model.fareLink = fareLink;
            return this;
        }

        public Builder withTripFlights(List<Flight> tripFlights) {
            model.tripFlights = tripFlights;
            return this;
        }

        public Builder withLinks(List<Link> links) {
            model.links = links;
            return this;
        }

        public Builder withFareTypes(List<FareTypeModel> fareTypeModels) {
            model.fareTypeModels = fareTypeModels;
            return this;
        }

        public Builder withFareDetailsModelList(List<FareDetailModel> fspmCallFareDetails) {
            model.fspmCallFareDetails = fspmCallFareDetails;
            return this;
        }

        public Builder setReshopFlag(boolean reshop) {
            model.reshop = reshop;
            return this;
        }

        public Builder setSearchForAFlight(boolean searchForAFlight) {
            model.searchForAFlight = searchForAFlight;
            return this;
        }

        public Builder setNewItineraryFlag(boolean newItinerary) {
            model.newItinerary = newItinerary;
            return this;
        }

        public Builder setFlightDetailsType(int flightDetailsType) {
            model.flightDetailsType = flightDetailsType;
            return this;
        }

        public Builder setSeatMapLink(SeatMapLink seatMapLink) {
            model.seatMapLink = seatMapLink;
            return this;
        }

        public CabinFareFlightModel build() {
            return model;
        }
    }

}

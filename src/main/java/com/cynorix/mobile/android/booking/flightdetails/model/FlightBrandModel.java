package com.cynorix.mobile.android.booking.flightdetails.model;

import com.cynorix.mobile.android.basemodule.commons.api.booking.Payload;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * What the flight-specific brand request needs for one leg.
 */
public class FlightBrandModel {
    @Expose
    private String flightBrandsPath;
    @Expose
    private List<Flight> flights;
    @Expose
    private List<FareTypeModel> fareTypeModelList;
    @Expose
    private List<FareDetailModel> fareDetailModelList;
    @Expose
    private Payload linkPayload;
    @Expose
    private String selectedLegIndex;
    @Expose
    private String selectedFareTypeCode;

    public String getFlightBrandsPath() {
        return flightBrandsPath;
    }

    public void setFlightBrandsPath(String flightBrandsPath) {
        this.flightBrandsPath = flightBrandsPath;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public List<FareTypeModel> getFareTypeModelList() {
        return fareTypeModelList;
    }

    public void setFareTypeModelList(List<FareTypeModel> fareTypeModelList) {
        this.fareTypeModelList = fareTypeModelList;
    }

    public List<FareDetailModel> getFareDetailModelList() {
        return fareDetailModelList;
    }

    public void setFareDetailModelList(List<FareDetailModel> fareDetailModelList) {
        this.fareDetailModelList = fareDetailModelList;
    }

    public Payload getLinkPayload() {
        return linkPayload;
    }

    public void setLinkPayload(Payload linkPayload) {
        this.linkPayload = linkPayload;
    }

    public String getSelectedLegIndex() {
        return selectedLegIndex;
    }

    public void setSelectedLegIndex(String selectedLegIndex) {
        this.selectedLegIndex = selectedLegIndex;
    }

    public String getSelectedFareTypeCode() {
        return selectedFareTypeCode;
    }

    public void setSelectedFareTypeCode(String selectedFareTypeCode) {
        this.selectedFareTypeCode = selectedFareTypeCode;
    }

    public static class Builder {
        private final FlightBrandModel model = new FlightBrandModel();

        public Builder setFlightBrandPath(String flightBrandsPath) {
            model.flightBrandsPath = flightBrandsPath;
            return this;
        }

        public Builder setFlights(List<Flight> flights) {
            model.flights = flights;
            return this;
        }

        public Builder setFareTypeModelList(List<FareTypeModel> fareTypeModelList) {
            model.fareTypeModelList = fareTypeModelList;
            return this;
        }

        public Builder setFlightDetailsModelList(List<FareDetailModel> fareDetailModelList) {
            model.fareDetailModelList = fareDetailModelList;
            return this;
        }

        public Builder setLinkPayload(Payload linkPayload) {
            model.linkPayload = linkPayload;
            return this;
        }

        public Builder setSelectedLegIndex(String selectedLegIndex) {
            model.selectedLegIndex = selectedLegIndex;
            return this;
        }

        public Builder setSelectedFareTypeCode(String selectedFareTypeCode) {
            model.selectedFareTypeCode = selectedFareTypeCode;
            return this;
        }

        public FlightBrandModel build() {
            return model;
        }
    }

}

package com.cynorix.mobile.android.booking.flightdetails.model;

import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.cynorix.mobile.android.booking.flightdetails.model.SliceModel;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * The slice, trips, fares and links of the flight details.
 */
public class FlightDetailModel {
    @Expose
    private SliceModel slice;
    @Expose
    private List<DetailsTripModel> trips;
    @Expose
    private List<FareDetailModel> fareList;
    @Expose
    private List<Link> links;

    public SliceModel getSlice() {
        return slice;
    }

    public void setSlice(SliceModel slice) {
        this.slice = slice;
    }

    public List<DetailsTripModel> getTrips() {
        return trips;
    }

    public void setTrips(List<DetailsTripModel> trips) {
        this.trips = trips;
    }

    public List<FareDetailModel> getFareList() {
        return fareList;
    }

    public void setFareList(List<FareDetailModel> fareList) {
        this.fareList = fareList;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

}

package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One deck of the plane (main or upper): its cabins and, on LOPA maps, its plane image and size.
 */
public class FlightDeckModel {

    @Expose
    private List<SeatCabinsModel> seatCabinsList = new ArrayList<>();
    @Expose
    private String lopaMobileImage;
    @Expose
    private LopaImageSize lopaMobileImageSize;

    public List<SeatCabinsModel> getSeatCabinsList() {
        return seatCabinsList;
    }

    public String getLopaMobileImage() {
        return lopaMobileImage;
    }

    public LopaImageSize getLopaMobileImageSize() {
        return lopaMobileImageSize;
    }
}

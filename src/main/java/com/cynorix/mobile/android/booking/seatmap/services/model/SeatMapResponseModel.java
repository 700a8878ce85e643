package com.cynorix.mobile.android.booking.seatmap.services.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The body of a seat map answer: the booking it belongs to, its passengers and flight legs, the
 * seat layout, the brands and seat products keyed by id (in the answer's order) and the content
 * messages of the screen.
 */
public class SeatMapResponseModel {

    @Expose
    private String orderId;
    @Expose
    private BookingInformationModel bookingInformationModel;
    @Expose
    private List<PassengerModel> passengerModelList = new ArrayList<>();
    @Expose
    private List<FlightLegRequestModel> flightLegModelList = new ArrayList<>();
    @Expose
    private SeatMapDetailsModel seatMapDetailsModel;
    @Expose
    private Map<String, BrandDetailsModel> brandDetailsHashMap = new LinkedHashMap<>();
    @Expose
    private Map<String, SeatProductDetailsModel> seatProductDetailsMap = new LinkedHashMap<>();
    @Expose
    private SeatMapContentMessages seatMapContentMessages;

    public String getOrderId() {
        return orderId;
    }

    public BookingInformationModel getBookingInformationModel() {
        return bookingInformationModel;
    }

    public List<PassengerModel> getPassengerModelList() {
        return passengerModelList;
    }

    public List<FlightLegRequestModel> getFlightLegModelList() {
        return flightLegModelList;
    }

    public SeatMapDetailsModel getSeatMapDetailsModel() {
        return seatMapDetailsModel;
    }

    public Map<String, BrandDetailsModel> getBrandDetailsHashMap() {
        return brandDetailsHashMap;
    }

    /** The brand with that id, or null when the answer has none. */
    @Nullable
    public BrandDetailsModel getBrandDetails(String brandId) {
        return brandDetailsHashMap == null ? null : brandDetailsHashMap.get(brandId);
    }

    public Map<String, SeatProductDetailsModel> getSeatProductDetailsMap() {
        return seatProductDetailsMap;
    }

    /** The seat product with that product code, or null when the answer has none. */
    @Nullable
    public SeatProductDetailsModel getSeatProductDetails(String productCode) {
        return seatProductDetailsMap == null ? null : seatProductDetailsMap.get(productCode);
    }

    public SeatMapContentMessages getSeatMapContentMessages() {
        return seatMapContentMessages;
    }
}

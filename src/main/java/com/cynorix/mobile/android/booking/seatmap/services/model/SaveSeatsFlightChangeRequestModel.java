package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The body of a seat save during a flight change: the cart and the seat of each passenger on
 * each leg.
 */
public class SaveSeatsFlightChangeRequestModel {

    @Expose
    private final String cartId;
    @Expose
    private final List<SeatsInfoRequestListModel> seatsInfoList;

    public SaveSeatsFlightChangeRequestModel(String cartId, List<SeatsInfoRequestListModel> seatsInfoList) {
        this.cartId = cartId;
        this.seatsInfoList = seatsInfoList;
    }
}

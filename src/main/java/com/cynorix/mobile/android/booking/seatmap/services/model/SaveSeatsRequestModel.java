package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a seat save: the booking's ids (from the seat map answer, or the cart and checkout
 * of a trip after purchase) and each passenger's seat requests.
 */
public class SaveSeatsRequestModel {

    @Expose
    private String appId;
    @Expose
    private String cartId;
    @Expose
    private String channelId;
    @Expose
    private String seatmapReferenceKey;
    @Expose
    private String selectedFareIndex;
    @Expose
    private String orderId;
    @Expose
    private String checkoutId;
    @Expose
    private String originAirportCode;
    @Expose
    private List<PassengerSeatRequestListModel> passengerSeatRequestModelList = new ArrayList<>();

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSeatmapReferenceKey(String seatmapReferenceKey) {
        this.seatmapReferenceKey = seatmapReferenceKey;
    }

    public void setSelectedFareIndex(String selectedFareIndex) {
        this.selectedFareIndex = selectedFareIndex;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    public List<PassengerSeatRequestListModel> getPassengerSeatRequestModelList() {
        return passengerSeatRequestModelList;
    }

    public void setPassengerSeatRequestModelList(List<PassengerSeatRequestListModel> passengerSeatRequestModelList) {
        this.passengerSeatRequestModelList = passengerSeatRequestModelList;
    }
}

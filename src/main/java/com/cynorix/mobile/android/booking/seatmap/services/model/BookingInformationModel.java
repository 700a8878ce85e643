package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.cynorix.mobile.android.core.domain.booking.seatmap.services.SeatMapAdvisoryModel;
import com.google.gson.annotations.Expose;

/**
 * The booking a seat map answer belongs to: the ids a seat save sends back, the flight shown,
 * the currency of seat prices and an optional advisory.
 */
public class BookingInformationModel {

    @Expose
    private String appId;
    @Expose
    private String cartId;
    @Expose
    private String channelId;
    @Expose
    private String seatMapReferenceKey;
    @Expose
    private String flightIndex;
    @Expose
    private String currencyCode;
    @Expose
    private String currencySymbol;
    @Expose
    private String advisoryMessageCode;
    @Expose
    private SeatMapAdvisoryModel advisory;

    public String getAppId() {
        return appId;
    }

    public String getCartId() {
        return cartId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSeatMapReferenceKey() {
        return seatMapReferenceKey;
    }

    public String getFlightIndex() {
        return flightIndex;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getAdvisoryMessageCode() {
        return advisoryMessageCode;
    }

    public SeatMapAdvisoryModel getAdvisory() {
        return advisory;
    }
}

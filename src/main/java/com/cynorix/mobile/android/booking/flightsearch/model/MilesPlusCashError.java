package com.cynorix.mobile.android.booking.flightsearch.model;

/**
 * The miles plus cash error of a flight search: the message to show and the shop type the search
 * falls back to. Either may be null when the response lacks it.
 */
public class MilesPlusCashError {
    private final String message;
    private final String shopType;

    public MilesPlusCashError(String message, String shopType) {
        this.message = message;
        this.shopType = shopType;
    }

    public String getMessage() {
        return message;
    }

    public String getShopType() {
        return shopType;
    }
}

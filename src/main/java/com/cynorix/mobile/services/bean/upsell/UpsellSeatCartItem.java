package com.cynorix.mobile.services.bean.upsell;

import java.util.Map;

/**
 * One seat in the upsell cart, read from an entry of the cart response's seat list: the
 * passenger's first and last NIN and the seat number.
 */
public class UpsellSeatCartItem {

    private final Map payload;

    public UpsellSeatCartItem(Map payload) {
        this.payload = payload;
    }

    public String getFirstNIN() {
        return value("firstNIN");
    }

    public String getLastNIN() {
        return value("lastNIN");
    }

    public String getSeatNumber() {
        return value("seatNumber");
    }

    private String value(String key) {
        Object value = payload.get(key);
        return value == null ? null : String.valueOf(value);
    }
}

package com.cynorix.mobile.android.baggage.model;

/** What to do with a found bag: deliver it to the customer or hold it at the airport. */
public enum DeliveryType {
    DELIVER,
    HOLD
}

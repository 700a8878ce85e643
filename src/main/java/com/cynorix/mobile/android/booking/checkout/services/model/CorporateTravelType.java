package com.cynorix.mobile.android.booking.checkout.services.model;

/**
 * The corporate travel program a booking is made under.
 */
public enum CorporateTravelType {
    CONCUR,
    NUTRAVEL,
    STANDALONE_SME,
    TRIPLINK
}

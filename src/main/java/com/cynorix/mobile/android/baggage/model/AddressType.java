package com.cynorix.mobile.android.baggage.model;

/** Kind of address in a delayed-bag report; the names are the values the wizard sends. */
public enum AddressType {
    PERMANENT,
    TEMPORARY
}

package com.cynorix.mobile.android.receipts.model;

/**
 * The kind of a receipt's details.
 */
public enum ReceiptType {
    FLIGHT,
    WIFI,
    SEAT,
    CAR,
    INSURANCE,
    HOTEL,
    VACATION,
    BAGGAGE,
    SKYMILES,
    DELTA_SKY_CLUB,
    MULTIPRODUCT,
    SERVICE_FEE,
    UPGRADE
}

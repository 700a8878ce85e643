package com.cynorix.mobile.android.receipts.viewmodel.factory;

/**
 * Defines the concrete receipt types that App supports.
 */
enum ReceiptType {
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

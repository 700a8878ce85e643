package com.cynorix.mobile.android.booking.flightbooking.v6.models

/**
 * Kinds of upgrade certificate: global (GUC) and regional (RUC).
 */
enum class CertificateType {
    GUC,
    RUC
}

package com.cynorix.mobile.android.bso.baggage.model

import androidx.annotation.Keep

/** Where a bag event happened, in degrees. */
@Keep
data class GeoPosition(
    val latitude: Double,
    val longitude: Double,
)

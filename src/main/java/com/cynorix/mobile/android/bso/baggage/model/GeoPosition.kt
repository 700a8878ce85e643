package com.cynorix.mobile.android.bso.baggage.model

import com.google.gson.annotations.Expose

import androidx.annotation.Keep

/** Where a bag event happened, in degrees. */
@Keep
data class GeoPosition(
    @Expose val latitude: Double,
    @Expose val longitude: Double,
)

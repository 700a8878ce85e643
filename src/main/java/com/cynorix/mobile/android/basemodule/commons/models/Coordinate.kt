package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A point on the map as the flight status service gives it: latitude and longitude in degrees, as text. */
@Keep
data class Coordinate(
    @Expose
    val latitude: String,
    @Expose
    val longitude: String
)

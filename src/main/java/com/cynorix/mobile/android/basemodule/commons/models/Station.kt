/*
 * Describes a station by code, name, city, country code and coordinate, as a Gson-mapped value
 * kept from shrinking.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Station(
    @Expose
    val cityName: String,
    @Expose
    val code: String,
    @Expose
    val coordinate: Coordinate,
    @Expose
    val countryCode: String,
    @Expose
    val name: String
)

package com.cynorix.mobile.android.core.domain.weather.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the weather call: the airport (city) code whose weather is wanted.
 */
@Keep
data class WeatherInfoRequest(
    @field:Expose val airportCode: String,
)

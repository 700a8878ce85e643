package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Address of an airport.
 */
@Keep
data class WeatherAddress(
    @field:Expose val country: WeatherCountry = WeatherCountry(),
)

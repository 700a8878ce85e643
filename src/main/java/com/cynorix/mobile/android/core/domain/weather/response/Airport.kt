package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The airport a forecast is for.
 */
@Keep
data class Airport(
    @field:Expose val address: WeatherAddress = WeatherAddress(),
)

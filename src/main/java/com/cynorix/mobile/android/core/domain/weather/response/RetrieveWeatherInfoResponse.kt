package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The weather of one airport.
 */
@Keep
data class RetrieveWeatherInfoResponse(
    @field:Expose @field:SerializedName("Airport") val airport: Airport = Airport(),
    @field:Expose @field:SerializedName("WeatherList") val weatherList: WeatherList = WeatherList(),
)

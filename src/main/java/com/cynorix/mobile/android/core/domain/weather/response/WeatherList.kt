package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Current conditions and forecast.
 */
@Keep
data class WeatherList(
    @field:Expose val weatherObservation: WeatherObservation = WeatherObservation(),
    @field:Expose val weatherForecastList: WeatherForecastList = WeatherForecastList(),
)

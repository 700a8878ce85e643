package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Holder of the forecast.
 */
@Keep
data class WeatherForecastList(
    @field:Expose val forecast: WeatherForecast = WeatherForecast(),
)

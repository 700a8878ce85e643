package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The forecast days.
 */
@Keep
data class WeatherForecast(
    @field:Expose val forecastList: List<WeatherForecastInfo> = emptyList(),
)

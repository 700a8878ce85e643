package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One day of an airport's forecast; temperatures are given in both units as display text.
 */
@Keep
data class WeatherForecastInfo(
    @field:Expose val forecastValidDay: String? = null,
    @field:Expose val locationId: String? = null,
    @field:Expose val iconDay: String? = null,
    @field:Expose val iconNight: String? = null,
    @field:Expose val fullPhraseDay: String? = null,
    @field:Expose val fullPhraseNight: String? = null,
    @field:Expose val highTemperatureF: String = "",
    @field:Expose val highTemperatureC: String = "",
    @field:Expose val lowTemperatureF: String = "",
    @field:Expose val lowTemperatureC: String = "",
)

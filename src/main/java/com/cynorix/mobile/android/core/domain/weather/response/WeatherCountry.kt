package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Country of an airport's address.
 */
@Keep
data class WeatherCountry(
    @field:Expose val code: String = "",
)

package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Current conditions at an airport; the wind chill stands in for a missing daily high.
 */
@Keep
data class WeatherObservation(
    @field:Expose val windChillF: String = "",
    @field:Expose val windChillC: String = "",
)

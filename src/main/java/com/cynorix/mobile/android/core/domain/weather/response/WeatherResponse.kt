package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Answer to the weather call.
 */
@Keep
data class WeatherResponse(
    @field:Expose val weatherInfoResponse: WeatherInfoResponse = WeatherInfoResponse(),
)

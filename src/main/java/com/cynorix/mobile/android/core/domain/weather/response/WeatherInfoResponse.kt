package com.cynorix.mobile.android.core.domain.weather.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Status of the weather call ("SUCCESS" or an error code, message and header) and its data.
 */
@Keep
data class WeatherInfoResponse(
    @field:Expose val status: String? = null,
    @field:Expose val errorCode: String? = null,
    @field:Expose val errorMessage: String? = null,
    @field:Expose val errorHeader: String? = null,
    @field:Expose val retrieveWeatherInfoResponse: RetrieveWeatherInfoResponse = RetrieveWeatherInfoResponse(),
)

package com.cynorix.mobile.android.core.domain.weather

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.weather.request.WeatherInfoRequest

/**
 * Current weather and forecast of one airport (`getWeather`), answered as JSON.
 */
class WeatherInfoAirlineRequest(override val body: WeatherInfoRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v2")
    override val endpoint: String = "getWeather"
    override val headers: Map<String, String> = mapOf("response-json" to "true")
}

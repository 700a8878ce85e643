/*
 * Builds the request that sends a SavePassengersRequestModel to checkout/savePassengersForMobile
 * on the web_server domain. Its headers are the passenger-info headers with a cacheKey header
 * added from the constructor.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.getPassengerInfoHeaders
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersRequestModel

class SavePassengerInfoAirlineRequest constructor(cacheKey: String,savePassengersRequestModel: SavePassengersRequestModel) : AirlineRequest {

    /**
     * Adding a pair to a map gives a new map, so if getPassengerInfoHeaders already holds a
     * cacheKey entry, the constructor value replaces it.
     */
    override val headers: Map<String, String> = getPassengerInfoHeaders() + ("cacheKey" to cacheKey)
    override val body = savePassengersRequestModel
    /**
     * Declared as var, so callers can repoint the endpoint after construction.
     */
    override var endpoint: String = "checkout/savePassengersForMobile"
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")
}

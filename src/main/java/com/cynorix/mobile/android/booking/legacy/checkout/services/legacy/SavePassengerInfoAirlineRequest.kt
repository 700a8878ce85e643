/*
 * Packages the savePassengersForMobile call as an AirlineRequest, sending the passenger model as
 * the body under passenger-info headers rather than the checkout BFF set.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersRequestModel

class SavePassengerInfoAirlineRequest(
    cacheKey: String,
    savePassengersRequestModel: SavePassengersRequestModel
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/checkout/savePassengersForMobile"
    override val body = savePassengersRequestModel
    /**
     * Plus yields a new map in which the required cacheKey replaces any existing entry with that
     * name.
     */
    override val headers =  getPassengerInfoHeaders() + ("cacheKey" to cacheKey)
}

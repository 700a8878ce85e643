/*
 * Describes the v3 checkout call that validates passenger age and SkyMiles data, sending the
 * validation model as the body.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesRequestModel

class ValidateSkyMilesAndAgeAirlineRequest(
    validateAgeAndSkyMilesRequestModel: ValidateAgeAndSkyMilesRequestModel,
    cacheKey: String
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/checkout/validateAgeAndSkymiles"
    override val body: ValidateAgeAndSkyMilesRequestModel = validateAgeAndSkyMilesRequestModel

    /**
     * Starts from the passenger-info header set, not the checkout one. plus builds a new map with
     * cacheKey added or replaced and leaves the base map unchanged.
     */
    override val headers: Map<String, String> = getPassengerInfoHeaders().plus(
        "cacheKey" to cacheKey
    )
}

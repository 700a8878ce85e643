/*
 * Sends an age and SkyMiles validation model to checkout/validateAgeAndSkymiles on the web_server
 * domain. The passenger-info headers are extended with the given cache key.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.getPassengerInfoHeaders
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesRequestModel

class ValidateSkyMilesAndAgeAirlineRequest(
    validateAgeAndSkyMilesRequestModel: ValidateAgeAndSkyMilesRequestModel,
    cacheKey: String,
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")
    override var endpoint: String = "checkout/validateAgeAndSkymiles"
    /**
     * Map plus returns a new map, so the passenger-info map is not changed. On a key clash the
     * right-hand pair wins, so this cacheKey overrides any cacheKey already present.
     */
    override val headers: Map<String, String> = getPassengerInfoHeaders() + ("cacheKey" to cacheKey)
    override val body = validateAgeAndSkyMilesRequestModel
}

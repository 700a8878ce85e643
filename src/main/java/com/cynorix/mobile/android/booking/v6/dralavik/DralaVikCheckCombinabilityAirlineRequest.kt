/*
 * Describes the combinability-check call for the airline-comms layer: a fixed endpoint, domain and
 * adapter header, with the request bean as body.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityRequest

/**
 * Brownout stays off unless the caller passes true.
 */
internal class DralaVikCheckCombinabilityAirlineRequest(
    override val body: DralavikCheckCombinabilityRequest,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {

    override val domainIdentifier = DomainIdentifier("aws_payment")

    override val endpoint = DRALAVIK_CHECK_COMBINABILITY

    override val headers = mapOf(
        "X-Adapter" to "mobile"
    )

    companion object {
        // Relative path, shared by every instance through endpoint.
        const val DRALAVIK_CHECK_COMBINABILITY = "dralavik/checkCombinability"
    }
}

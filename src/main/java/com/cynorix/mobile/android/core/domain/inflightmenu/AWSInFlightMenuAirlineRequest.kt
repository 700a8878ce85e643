/*
 * Describes the in-flight menu fetch against the AWS domain, sending an InFlightMenuRequest as
 * body; only the brownout flag varies per caller, and it defaults to false.
 */
package com.cynorix.mobile.android.core.domain.inflightmenu

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.inflightmenu.request.InFlightMenuRequest

/**
 * Fetches the In-Flight menu from AWS service
 */
class AWSInFlightMenuAirlineRequest(
    inFlightMenuRequest: InFlightMenuRequest,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * This path differs from the v3 menu request's v2/menu.
     */
    override val endpoint: String = "offers/meal/menu"
    override val body: InFlightMenuRequest = inFlightMenuRequest
}

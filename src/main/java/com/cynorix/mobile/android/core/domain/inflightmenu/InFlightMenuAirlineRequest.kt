/*
 * Describes the in-flight menu fetch against the v3 domain at path v2/menu, using the same
 * InFlightMenuRequest body as the AWS variant but without setting the brownout flag.
 */
package com.cynorix.mobile.android.core.domain.inflightmenu

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.inflightmenu.request.InFlightMenuRequest

class InFlightMenuAirlineRequest(
    inFlightMenuRequest: InFlightMenuRequest
) : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("v3")
    override val endpoint = "v2/menu"
    override val body: InFlightMenuRequest = inFlightMenuRequest
}

/*
 * Describes an airline request that sends the payload as its body to a proxy endpoint built from
 * href, under the v3 domain identifier.
 */
package com.cynorix.mobile.android.booking.flightMessaging.repository

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class AcknowledgeModalAirlineRequest(href: String, payload: String) : AirlineRequest {
    override val endpoint: String = "proxy/${href}"

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")

    override val body: Any = payload
}

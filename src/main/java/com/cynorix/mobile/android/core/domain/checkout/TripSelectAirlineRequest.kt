package com.cynorix.mobile.android.core.domain.checkout

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

/**
 * Selects a trip from the search results: posts the result's payload (already JSON) to its href
 * on the given domain.
 */
class TripSelectAirlineRequest(
    href: String,
    payload: String,
    override val headers: Map<String, String>,
    domain: String,
) : AirlineRequest {
    override val endpoint: String = href.removePrefix("/")
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(domain)
    override val body: String = payload
}

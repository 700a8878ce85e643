/*
 * Pairs a TravelDocsRequest body with the same private domain and backoff setting as the baggage
 * offer request; only the endpoint path differs.
 */
package com.cynorix.mobile.android.core.domain.checkin.traveldocs

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.TravelDocsRequest

class TravelDocsAirlineRequest(
    override val body: TravelDocsRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "checkin/traveldocs"
    override val enableBackoff: Boolean = true
}

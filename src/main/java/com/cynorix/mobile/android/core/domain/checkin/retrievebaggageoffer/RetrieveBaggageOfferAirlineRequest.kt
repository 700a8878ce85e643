/*
 * Describes the check-in baggage offer call for the AirlineRequest interface, so the shared
 * networking code can send it.
 */
package com.cynorix.mobile.android.core.domain.checkin.retrievebaggageoffer

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.checkin.retrievebaggageoffer.request.RetrieveBaggageOfferRequest

/**
 * Only the body varies per instance; domain, endpoint and backoff flag are fixed for every call of
 * this type.
 */
class RetrieveBaggageOfferAirlineRequest(
    override val body: RetrieveBaggageOfferRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "checkin/retrieveBaggageOffer"
    override val enableBackoff: Boolean = true
}

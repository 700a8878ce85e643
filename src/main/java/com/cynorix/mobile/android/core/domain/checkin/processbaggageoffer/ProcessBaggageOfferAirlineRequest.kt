package com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.ProcessBaggageOfferRequest

/** Buys the checked bags chosen from the offer that retrieveBaggageOffer returned. */
class ProcessBaggageOfferAirlineRequest(
    override val body: ProcessBaggageOfferRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "checkin/processBaggageOffer"
}

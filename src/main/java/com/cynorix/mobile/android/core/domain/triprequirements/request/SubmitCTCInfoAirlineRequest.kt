package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

/** Posts the answers to the requirement; same endpoint as the other requirement forms. */
class SubmitCTCInfoAirlineRequest(
    ctcSubmitRequest: CTCSubmitRequest,
    requirementResourceId: String,
) : AirlineRequest {
    override val body: CTCSubmitRequest = ctcSubmitRequest
    override val method: HttpMethod = HttpMethod.POST
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint = "checkin/requirements/$requirementResourceId"
}

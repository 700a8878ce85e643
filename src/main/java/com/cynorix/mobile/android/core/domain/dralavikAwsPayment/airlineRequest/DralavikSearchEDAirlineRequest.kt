/*
 * Wraps a DralavikAwsRequest body and caller-supplied headers as an AirlineRequest aimed at the
 * dralavik/search endpoint under the aws_payment domain identifier, with brownout handling off
 * unless the caller enables it.
 */
package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.airlineRequest

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.DralavikAwsRequest

/**
 * AirlineRequest for dralavik/search endpoint
 */
class DralavikSearchEDAirlineRequest(
    override val body: DralavikAwsRequest,
    override val headers: Map<String, String>,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")
    override val endpoint: String = "dralavik/search"
}

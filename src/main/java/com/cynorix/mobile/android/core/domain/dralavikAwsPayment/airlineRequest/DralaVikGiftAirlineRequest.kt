/*
 * Describes a GET to dralavik/giftCards in the aws_payment domain. Callers supply every header,
 * and the brownout flag is false by default.
 */
package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.airlineRequest

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class DralaVikGiftAirlineRequest(
    override val headers: Map<String, String>,
    override val enableAPIBrownout: Boolean = false,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")
    override val endpoint: String = "dralavik/giftCards"
    override val method: HttpMethod = HttpMethod.GET
}

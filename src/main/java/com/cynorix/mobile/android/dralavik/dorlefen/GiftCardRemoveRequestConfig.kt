/*
 * Describes a request that sends a DralavikGiftCardRemoveRequest body to dralavik/giftCards under
 * the aws_payment domain, with the caller supplying the headers and brownout flag unchanged.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardRemoveRequest

class GiftCardRemoveRequestConfig(
    override val body: DralavikGiftCardRemoveRequest,
    override val headers: Map<String, String>,
    override val enableAPIBrownout: Boolean
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")
    override val endpoint: String = "dralavik/giftCards"
}

/*
 * Pairs a LiveChatRequest body with a fixed domain identifier and endpoint path, so callers supply
 * only the request data to AirlineRequest.
 */
package com.cynorix.mobile.android.core.domain.livechat

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.livechat.request.LiveChatRequest

class LiveChatAirlineRequest(
    override val body: LiveChatRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * Every instance targets this same endpoint whatever body it carries.
     */
    override val endpoint: String = "livesupport/chat"
}

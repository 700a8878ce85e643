/*
 * Wraps a ConversationSendMessageRequest as an AirlineRequest posted to the graphql endpoint of
 * the "assist" domain; it holds no operation text of its own.
 */
package com.cynorix.mobile.android.core.domain.concierge

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.concierge.request.ConversationSendMessageRequest

class ConversationSendMessageAirlineRequest(request: ConversationSendMessageRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")
    override val body: ConversationSendMessageRequest = request
    override val endpoint: String = "graphql"
}

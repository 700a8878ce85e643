package com.cynorix.mobile.android.core.domain.feedmessages.request

import com.cynorix.mobile.android.core.domain.feedmessages.FeedMessagesRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

/**
 * Reads the feed messages of the member's bookings, at the endpoint the caller picks, with the
 * screen resolution the message images are sized for.
 */
class MessagesAirlineRequest(
    feedMessagesRequest: FeedMessagesRequest,
    deviceResolution: String,
    messagesEndpoint: String,
    override val enableAPIBrownout: Boolean,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = messagesEndpoint
    override val body: FeedMessagesRequest = feedMessagesRequest
    override val headers: Map<String, String> = mapOf("deviceResolution" to deviceResolution)
}

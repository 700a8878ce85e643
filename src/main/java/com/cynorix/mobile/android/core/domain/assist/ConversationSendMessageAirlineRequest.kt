/*
 * Describes a send-message call to the "assist" domain's "graphql" endpoint, exposing the given
 * ConversationSendMessageRequest as its body. The companion mutation requires a conversation ID
 * and sequence number, with optional input text and input action.
 */
package com.cynorix.mobile.android.core.domain.assist

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.assist.request.ConversationSendMessageRequest

class ConversationSendMessageAirlineRequest(request: ConversationSendMessageRequest) :
    AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")

    override val endpoint: String = "graphql"

    override val body: ConversationSendMessageRequest = request

    companion object {
        /**
         * Only conversationId and sequenceId are marked non-null, so inputText and inputAction may
         * be sent as null. Unlike the feedback mutation, the ErrorObject branch here selects
         * causedBy alone.
         */
        const val CONVERSATION_SEND_MESSAGE_GRAPHQL_MUTATION =
            """mutation sendMessage(
      ${'$'}conversationId: ID!,
       ${'$'}inputText: String, ${'$'}sequenceId: Int!, ${'$'}inputAction: InputActionInfo) {
  sendMessage(conversationInfo: {
      conversationId: ${'$'}conversationId,
      inputText: ${'$'}inputText,
      sequenceId: ${'$'}sequenceId,
      inputAction: ${'$'}inputAction
    }
  ) {
    ... on SendMessageAck {
      __typename
      message
      success
    }
    ... on ErrorObject {
      causedBy
    }
  }
}"""
    }
}

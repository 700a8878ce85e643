/*
 * Wraps a ConversationFeedbackRequest as an AirlineRequest for the graphql endpoint of the
 * "assist" domain, with the submitFeedback mutation text kept in the companion.
 */
package com.cynorix.mobile.android.core.domain.concierge

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.concierge.request.ConversationFeedbackRequest

class ConversationFeedbackAirlineRequest(body: ConversationFeedbackRequest): AirlineRequest {
    override val body: ConversationFeedbackRequest = body

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")
    override val endpoint: String = "graphql"

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string so GraphQL variable names escape
         * Kotlin templating; conversationId, deviceId and feedback are required, while messageId
         * and the feedbackMessage list may be null, and all five are folded into one feedbackReq
         * input.
         */
        const val SUBMIT_FEEDBACK_GRAPHQL_MUTATION = """mutation submitFeedback(${'$'}conversationId: String!, ${'$'}deviceId: String!, ${'$'}feedback: FeedBack!, ${'$'}messageId: String, ${'$'}feedbackMessage: [String]) {
          submitFeedback(feedbackReq: {conversationId: ${'$'}conversationId, deviceId: ${'$'}deviceId, feedback: ${'$'}feedback, messageId: ${'$'}messageId, feedbackMessage: ${'$'}feedbackMessage}) {
            ... on FeedbackResponse {
              __typename
              message
              success
            }
            ... on ErrorObject {
              causedBy
              errorMessage
            }
          }
        }"""
    }
}

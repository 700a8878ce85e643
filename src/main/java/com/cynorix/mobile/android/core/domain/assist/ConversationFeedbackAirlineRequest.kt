/*
 * Describes a feedback-submission call to the "assist" domain's "graphql" endpoint, with a
 * ConversationFeedbackRequest as its body. The companion holds the matching GraphQL mutation,
 * whose four required variables are conversationId, deviceId, feedback and messageId.
 */
package com.cynorix.mobile.android.core.domain.assist

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.concierge.request.ConversationFeedbackRequest

class ConversationFeedbackAirlineRequest(override val body: ConversationFeedbackRequest) :
    AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")

    override val endpoint: String = "graphql"

    companion object {
        /**
         * Each ${'$'} yields a literal dollar sign in the raw string, so GraphQL variables are not
         * read as Kotlin templates. The reply is either a FeedbackResponse or an ErrorObject.
         */
        const val SUBMIT_FEEDBACK_GRAPHQL_MUTATION =
            """mutation submitFeedback(${'$'}conversationId: String!, ${'$'}deviceId: String!, ${'$'}feedback: FeedBack!, ${'$'}messageId: String!) {
          submitFeedback(feedbackReq: {conversationId: ${'$'}conversationId, deviceId: ${'$'}deviceId, feedback: ${'$'}feedback, messageId: ${'$'}messageId}) {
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

/*
 * Builds the request that starts an assist conversation: it targets the graphql endpoint of the
 * assist domain and sends the given AssistConnectionInitializeRequest as its body. The companion
 * object holds the CreateConversation mutation text as a constant.
 */
package com.cynorix.mobile.android.core.domain.assist

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.assist.request.AssistConnectionInitializeRequest

class AssistConnectionInitializeAirlineRequest(
    request: AssistConnectionInitializeRequest
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")

    override val endpoint: String = "graphql"

    override val body: AssistConnectionInitializeRequest = request

    companion object {
        /**
         * Takes a required Boolean consentReceived and an optional String recommendationContext.
         * The result is either ConversationMetaData (__typename, conversationId,
         * conversationStartTime) or ErrorObject (causedBy, errorMessage), so anything parsing the
         * response must handle both shapes. Each backslash-dollar escapes Kotlin string templating
         * so that a literal dollar sign reaches the GraphQL text.
         */
        const val CONNECTION_INITIALIZE_GRAPHQL_MUTATION = "mutation CreateConversation(\$consentReceived: Boolean!, \$recommendationContext: String) {\n" +
                "  createConversation(request: {\n" +
                "   consentReceived: \$consentReceived,\n" +
                "   recommendationContext: \$recommendationContext\n" +
                "   }\n" +
                "   ) {\n" +
                "    ... on ConversationMetaData {\n" +
                "      __typename\n" +
                "      conversationId\n" +
                "      conversationStartTime\n" +
                "    }\n" +
                "    ... on ErrorObject {\n" +
                "      causedBy\n" +
                "      errorMessage\n" +
                "    }\n" +
                "  }\n" +
                "}"
    }
}

/*
 * Wraps an AssistWarmUpRequest as an AirlineRequest sent to the graphql endpoint of the "assist"
 * domain, and keeps the CreateContext mutation text in its companion.
 */
package com.cynorix.mobile.android.core.domain.concierge

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.concierge.request.AssistWarmUpRequest

/**
 * Always sends the given request as the body.
 */
class ConciergeWarmUpAirlineRequest(request: AssistWarmUpRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")
    override val endpoint: String = "graphql"
    override val body: AssistWarmUpRequest = request

    companion object {
        /**
         * Takes no variables; the reply is either a ContextResponse with message and success or an
         * ErrorObject with causedBy and errorMessage, so readers must check __typename.
         */
        const val WARMUP_GRAPHQL_MUTATION = """mutation CreateContext {
      createContext {
        ... on ContextResponse {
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

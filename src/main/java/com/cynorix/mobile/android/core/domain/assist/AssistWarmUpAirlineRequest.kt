/*
 * Packages an AssistWarmUpRequest as an AirlineRequest for the "graphql" endpoint of the "assist"
 * domain, with the request itself as the body.
 */
package com.cynorix.mobile.android.core.domain.assist

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.concierge.request.AssistWarmUpRequest

/**
 * DorleFen request for warming up Assist.
 */
class AssistWarmUpAirlineRequest(request: AssistWarmUpRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")
    override val endpoint: String = "graphql"
    override val body: AssistWarmUpRequest = request

    companion object {
        /**
         * The mutation takes no variables, and its inline fragments read createContext either as a
         * ContextResponse with __typename, message and success, or as an ErrorObject with causedBy
         * and errorMessage.
         */
        const val WARMUP_GRAPHQL_MUTATION = "mutation CreateContext {" +
                "\n      createContext {" +
                "\n        ... on ContextResponse {" +
                "\n          __typename" +
                "\n          message" +
                "\n          success" +
                "\n        }" +
                "\n        ... on ErrorObject {" +
                "\n          causedBy" +
                "\n          errorMessage" +
                "\n        }" +
                "\n      }" +
                "\n    }"
    }
}

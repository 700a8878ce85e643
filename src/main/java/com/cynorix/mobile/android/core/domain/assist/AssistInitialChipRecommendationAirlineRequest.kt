/*
 * Packages an AssistInitialChipRecommendationRequest as an AirlineRequest aimed at the "graphql"
 * endpoint of the "assist" domain, handing the request through unchanged as the body. The
 * companion keeps the GraphQL mutation text, which takes a required conversationId and selects
 * each recommendation's text plus sequenceId, error, state and the conversationId.
 */
package com.cynorix.mobile.android.core.domain.assist

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.assist.request.AssistInitialChipRecommendationRequest

/**
 * AirlineRequest to get the initial chip recommendations.
 */
class AssistInitialChipRecommendationAirlineRequest(request: AssistInitialChipRecommendationRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")
    override val endpoint: String = "graphql"
    override val body: AssistInitialChipRecommendationRequest = request

    companion object {
        /**
         * The escaped dollar signs keep $conversationId as literal GraphQL variable text rather
         * than Kotlin string interpolation.
         */
        const val GET_INITIAL_CHIP_RECOMMENDATION_GRAPHQL_MUTATION =
            "mutation MyMutation(\$conversationId: String!) {\n" +
            "  getInitialChipRecommendation(conversationId: \$conversationId) {\n" +
                "    data {\n" +
                "      recommendations {\n" +
                "        text\n" +
                "      }\n" +
                "      sequenceId\n" +
                "      error\n" +
                "      state\n" +
                "    }\n" +
                "    conversationId\n" +
                "  }\n" +
            "}"
    }
}

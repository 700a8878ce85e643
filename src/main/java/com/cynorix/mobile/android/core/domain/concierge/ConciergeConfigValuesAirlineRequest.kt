/*
 * Describes a GraphQL request to the assist domain carrying a ConciergeConfigValuesRequest body.
 * It also holds the getConfigValues mutation text, which takes one required conversationId.
 */
package com.cynorix.mobile.android.core.domain.concierge

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.concierge.request.ConciergeConfigValuesRequest

class ConciergeConfigValuesAirlineRequest(
    override val body: ConciergeConfigValuesRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")
    override val endpoint: String = "graphql"

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string, so $conversationId stays a
         * GraphQL variable and is not treated as a Kotlin template.
         */
        const val GET_CONFIG_VALUES_GRAPHQL_MUTATION = """mutation MyMutation(${'$'}conversationId: String!) {
  getConfigValues(conversationId: ${'$'}conversationId) {
    conversationId
    data {
      error
      recommendations {
        text
      }
      sequenceId
      state
      messageId
      configValues {
        key
        values
      }
    }
  }
}"""
    }
}

/*
 * Describes a websocket subscription to the "assist_realtime" domain, carrying a
 * SubscriptionAppSyncRequest plus bearer-token and host headers. The host is looked up in the
 * DorleFen domain registry once, at construction.
 */
package com.cynorix.mobile.android.core.domain.assist

import android.net.Uri

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.concierge.request.SubscriptionAppSyncRequest

class SubscriptionAppSyncAirlineRequest(oAuthAccessToken: String, request: SubscriptionAppSyncRequest) :
    AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist_realtime")

    /**
     * Property initializers run in declaration order, so domainIdentifier must stay above this map
     * or it is read as null. A token "abc" gives Authorization "Bearer abc".
     */
    override val headers: Map<String, String> = mapOf(
        AUTHORIZATION to "$BEARER $oAuthAccessToken",
        HOST to this.domainIdentifier.value.extractHost()
    )

    override val body: SubscriptionAppSyncRequest = request

    override val isWebsocket: Boolean = true

    // Host of the service registered under this domain name, or an empty string when unknown.
    private fun String.extractHost(): String {
        // A missing domain or URL becomes an empty string, and Uri.parse of that has no host, so
        // the result is empty.
        return (DorleFen.domains[this]?.url ?: "").let {
            Uri.parse(it)
        }?.host ?: ""
    }

    companion object {
        /**
         * Streams chat updates for one conversation, and each data item holds text or
         * call-to-action fragments.
         */
        const val MY_SUBSCRIPTION_GRAPHQL_SUBSCRIPTION =
            """subscription MySubscription(${'$'}conversationId: ID!) {
  chat(conversationId: ${'$'}conversationId) {
    conversationId
    data {
      error
      messageId
      sequenceId
      state
      fragments {
  ... on FragmentText {
    __typename
    value
  }
  ... on FragmentCTA {
    __typename
    cta {
      actionType
      actionUrl
      buttonLabel
      content
      title
      ctaType
    }
  }
}
    }
  }
}"""
    }
}

/**
 * The header value joins BEARER and the token with one space.
 */
const val AUTHORIZATION = "Authorization"
const val BEARER = "Bearer"
const val HOST = "host"

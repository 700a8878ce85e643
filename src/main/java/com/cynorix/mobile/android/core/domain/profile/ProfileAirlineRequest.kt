/*
 * Describes a GraphQL request to the profile endpoint, with the schema and an optional cache
 * policy supplied by the caller.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.GraphQLAirlineRequest
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class ProfileAirlineRequest(
    override val graphQLSchema: String,
    override val cachePolicy: CachePolicy2? = null
) : GraphQLAirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("profile")
    override val endpoint: String = "profile/graphql"

    companion object {
        /**
         * 28800 seconds is 8 × 60 × 60, eight hours, the same length the other profile requests
         * use.
         */
        const val CACHE_DURATION_IN_SECONDS = 28800
    }
}

/*
 * Carries a raw GraphQL schema string rather than a typed body, using the same profile domain and
 * profile/graphql endpoint as AddEditEmailAirlineRequest.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import com.cynorix.mobile.dorlefen.GraphQLAirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class AddEditEmailGraphQLAirlineRequest(override val graphQLSchema: String) : GraphQLAirlineRequest  {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("profile")

    override val endpoint: String
        get() = "profile/graphql"
}

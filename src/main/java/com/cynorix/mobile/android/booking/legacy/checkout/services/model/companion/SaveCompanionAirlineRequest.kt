/*
 * Wraps a SaveCompanionRequest and a GraphQL schema string as a GraphQLAirlineRequest, aimed at
 * the profile domain's profile/graphql endpoint.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.cynorix.mobile.dorlefen.GraphQLAirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

@Keep
data class SaveCompanionAirlineRequest(
    override val graphQLSchema: String,
    val saveCompanionRequest: SaveCompanionRequest
) : GraphQLAirlineRequest {
    override val domainIdentifier = DomainIdentifier("profile")
    override val endpoint = "profile/graphql"

    /**
     * The body is the same instance passed in as saveCompanionRequest, so both properties always
     * refer to one object.
     */
    override val body: SaveCompanionRequest = saveCompanionRequest
}

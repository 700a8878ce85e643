/*
 * Sends a map of preference ids to booleans as the body of a GraphQL request to the profile
 * endpoint, overriding no cache settings.
 */
package app.profile.graphql

import com.cynorix.mobile.dorlefen.GraphQLAirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class ProfilePreferencesRequest(
    override val graphQLSchema: String,
    override val body: Map<String, Boolean>
) : GraphQLAirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("profile")
    override val endpoint: String = "profile/graphql"
}

/*
 * Request contract that carries a GraphQL schema and defaults its content type to GRAPHQL.
 */
package com.cynorix.mobile.dorlefen

import com.cynorix.mobile.dorlefen.utility.ContentType

interface GraphQLAirlineRequest : AirlineRequest {
    val graphQLSchema: String
    override val contentType: ContentType get() = ContentType.GRAPHQL
}

/*
 * Turns a GraphQLAirlineRequest into a JSON body that holds a single query string. The query is
 * built by inlining the request's serialised body into its schema template.
 */
package com.cynorix.mobile.dorlefen

import androidx.annotation.Keep
import com.cynorix.mobile.dorlefen.exception.NoGraphQLSchemaException
import com.google.gson.annotations.Expose
import com.cynorix.mobile.dorlefen.gson.GsonFactory

@Keep
class GraphQLRequest(
    @Expose val query: String,
): AirlineRequest

@Throws(NoGraphQLSchemaException::class)
fun toGraphQLRequestJson(graphQLAirlineRequest: GraphQLAirlineRequest): String {
    val schema = graphQLAirlineRequest.graphQLSchema
    if (schema.isBlank()) {
        throw NoGraphQLSchemaException()
    }

    val requestJson = GsonFactory.createGson().toJson(graphQLAirlineRequest.body)
    // Unquotes object keys to match GraphQL argument syntax, so {"id":"a"} becomes {id:"a"}.
    val jsonWithoutQuotes = requestJson.replace(Regex("\"(\\w+)\":"), "$1:")
    // The schema is a format template, and its placeholder receives the unquoted argument text.
    val withBodyAdded = String.format(schema, jsonWithoutQuotes)
    val graphQLRequest = GraphQLRequest(withBodyAdded)
    return GsonFactory.createGson().toJson(graphQLRequest)
}

package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.cynorix.mobile.dorlefen.GraphQLAirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

/**
 * Asks the profile domain at profile/graphql for the saved companions. The caller passes in the
 * query text.
 */
@Keep
data class RetrieveCompanionAirlineRequest(
    override val graphQLSchema: String
) : GraphQLAirlineRequest {
    override val domainIdentifier = DomainIdentifier("profile")
    override val endpoint = "profile/graphql"
}

/*
 * Request carrying a typed email update body, addressed to the profile/graphql endpoint under the
 * profile domain identifier.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class AddEditEmailAirlineRequest(override val body: EmailUpdateRequest) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("profile")

    override val endpoint: String
        get() = "profile/graphql"
}

/*
 * Describes a LoyaltyApi call that carries no body. Only the domain, endpoint and HTTP method are
 * taken from the LoyaltyApi, and headers and interceptors are not overridden here.
 */
package com.cynorix.form.builder.network

import com.cynorix.form.builder.model.LoyaltyApi
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class LoyaltyApiRequestSpec(
    loyaltyApi: LoyaltyApi
    ) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier(loyaltyApi.domainIdentifier)
    override val endpoint: String = loyaltyApi.endPoint
    override val method: HttpMethod = loyaltyApi.httpMethod
}

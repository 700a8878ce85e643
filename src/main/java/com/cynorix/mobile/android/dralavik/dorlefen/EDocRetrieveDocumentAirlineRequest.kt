/*
 * Describes a call to the dralavik/retrieveDocument endpoint under the aws_payment domain,
 * carrying a contact search body. The caller's cacheKey is both exposed as a property and sent as
 * a header.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactRequest

class EDocRetrieveDocumentAirlineRequest(override val body: EDocSearchByContactRequest,
                                         override val cacheKey: String,
                                         override val enableAPIBrownout: Boolean
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")
    override val endpoint: String = "dralavik/retrieveDocument"

    /**
     * The header map is fixed at construction from the constructor's cacheKey.
     */
    override val headers: Map<String, String> = mapOf(Pair("X-Adapter","mobile"),
                Pair("cacheKey",cacheKey))

}

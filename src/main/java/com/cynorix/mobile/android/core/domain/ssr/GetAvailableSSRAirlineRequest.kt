/*
 * Describes a POST request carrying a GetAvailableSSRRequest as its body. The domain and endpoint
 * are fixed, so callers supply only the body and, optionally, the brownout flag.
 */
package com.cynorix.mobile.android.core.domain.ssr

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.ssr.request.GetAvailableSSRRequest

class GetAvailableSSRAirlineRequest(
    override val body: GetAvailableSSRRequest,
    override val enableAPIBrownout: Boolean = false,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/getavailablessr"
    override val method: HttpMethod = HttpMethod.POST
}

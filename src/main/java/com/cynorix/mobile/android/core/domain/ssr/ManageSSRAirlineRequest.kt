/*
 * Describes a request carrying a ManageSSRRequest body to a fixed domain and endpoint. The HTTP
 * method is not overridden here, so it is whatever AirlineRequest supplies.
 */
package com.cynorix.mobile.android.core.domain.ssr

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.ssr.request.ManageSSRRequest

class ManageSSRAirlineRequest(
    override val body: ManageSSRRequest,
    override val enableAPIBrownout: Boolean = false,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/managessr"
}

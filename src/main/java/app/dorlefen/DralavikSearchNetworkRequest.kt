/*
 * Describes one search call for the AirlineRequest contract, with body, headers and the brownout
 * flag supplied by the caller and the domain identifier and endpoint path fixed.
 */
package app.dorlefen

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchRequest

class DralavikSearchNetworkRequest(override val body: DralavikSearchRequest, override val headers: Map<String, String>, override val enableAPIBrownout: Boolean) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier =
        DomainIdentifier("aws_payment")
    override val endpoint: String = "dralavik/search"
}

/*
 * Implements the imported network request contract with caller-supplied domain, endpoint and
 * brownout flag.
 */
package apirequests

import com.cynorix.mobile.dorlefen.AirlineRequest as NetworkRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class AirlineRequest(
    override val domainIdentifier: DomainIdentifier,
    override val endpoint: String,
    override val enableAPIBrownout: Boolean
) : NetworkRequest {
    /**
     * Fixed, so every instance issues GET.
     */
    override val method: HttpMethod = HttpMethod.GET
}

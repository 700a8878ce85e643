/*
 * Request for the contacts update endpoint with a CybeDexRequest body. Unlike retrieve, it sends
 * no requestOptions header and does not override enableBackoff.
 */
package app.dorvevex

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest

class DorveVexUpdateRequest(override val body: CybeDexRequest) :
    AirlineRequest {
    override val headers: Map<String, String> = mapOf(
        "channelId" to "mobile",
        "X-Adapter" to "mobile"
    )
    override val endpoint: String = "dorvevex/contacts/update"
    /**
     * Created once and returned by the getter below.
     */
    private val domain = DomainIdentifier("web_server")
    override val domainIdentifier: DomainIdentifier
        get() = domain
}

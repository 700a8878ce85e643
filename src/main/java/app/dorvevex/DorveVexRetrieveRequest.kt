/*
 * Request for the contacts retrieve endpoint, wrapping a CybeDexRequest body with fixed mobile
 * headers and a fixed web_server domain identifier.
 */
package app.dorvevex

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest

class DorveVexRetrieveRequest(override val body: CybeDexRequest) :
    AirlineRequest {
    override val headers: Map<String, String> = mapOf(
        "channelId" to "mobile",
        "requestOptions" to "true",
        "X-Adapter" to "mobile"
        )
    /**
     * The update request does not set this flag.
     */
    override val enableBackoff: Boolean = true
    override val endpoint: String = "dorvevex/contacts/retrieve"
    /**
     * Built once per instance, so the getter below returns the same object each time.
     */
    private val domain = DomainIdentifier("web_server")
    override val domainIdentifier: DomainIdentifier
        get() = domain
}

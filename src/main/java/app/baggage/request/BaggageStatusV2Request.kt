/*
 * Describes the v2 baggage-status call as an AirlineRequest: it wraps a BaggageStatusRequest body
 * and fixes the domain, endpoint, XML content type and extra header for the request layer.
 */
package app.baggage.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.bso.baggage.model.BaggageStatusRequest

class BaggageStatusV2Request(override val body: BaggageStatusRequest) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v2")
    override val endpoint: String = "getBaggageStatus"
    override val contentType: ContentType = ContentType.XML
    /**
     * The body is XML, yet this header sends response-json as true with every call.
     */
    override val headers: Map<String, String> = mapOf("response-json" to "true")

}

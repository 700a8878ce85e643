/*
 * Describes the facade baggage-status call as an AirlineRequest: it wraps a BaggageStatusRequest
 * body and fixes the domain, endpoint, XML content type and extra header that the request layer
 * reads.
 */
package app.baggage.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.bso.baggage.model.BaggageStatusRequest

class BaggageStatusFacadeRequest(override val body: BaggageStatusRequest) : AirlineRequest {

    /**
     * Only the domain identifier and endpoint differ from BaggageStatusV2Request; body type,
     * content type and headers are the same.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "facade/getBaggageStatus"
    override val contentType: ContentType = ContentType.XML
    override val headers: Map<String, String> = mapOf("response-json" to "true")

}

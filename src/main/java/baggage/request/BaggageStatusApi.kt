/*
 * Describes the baggage-status call as an AirlineRequest. The caller supplies only the
 * BaggageStatusRequest body; the domain, XML content type, response-json header and endpoint path
 * are the same for every instance.
 */
package baggage.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.services.bean.baggage.trackmybags.BaggageStatusRequest

class BaggageStatusApi(
    override val body: BaggageStatusRequest
) : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("aws_mobile_private")
    override val contentType = ContentType.XML
    override val headers = mapOf("response-json" to "true")
    override val endpoint: String = "facade/getBaggageStatus"
}

/*
 * Describes the get-bags call as an AirlineRequest. It uses the same domain, XML content type and
 * response-json header as BaggageStatusApi, and differs only in its GetBagsRequest body and its
 * facade/getBags endpoint.
 */
package baggage.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.services.bean.baggage.GetBagsRequest

public class GetBagsApi(override val body: GetBagsRequest): AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val contentType: ContentType = ContentType.XML
    override val headers: Map<String, String> = mapOf("response-json" to "true")
    override val endpoint: String = "facade/getBags"
}

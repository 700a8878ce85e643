/*
 * Describes the travel documents call by wrapping the given body with a fixed v2 domain, endpoint
 * name, XML content type and headers.
 */
package app.travel

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.checkin.GetTravelDocumentsRequest

class TravelDocumentRequest(override val body: GetTravelDocumentsRequest) : AirlineRequest {

    override val domainIdentifier = DomainIdentifier("v2")
    override val endpoint = "getTravelDoc"
    override val contentType = ContentType.XML
    /**
     * Each instance sends the same single read-only header, response-json set to true.
     */
    override val headers = mapOf("response-json" to "true")
}

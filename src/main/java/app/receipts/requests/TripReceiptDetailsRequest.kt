/*
 * Sends a MyTripReceiptDetailsRequest as the JSON body of a POST to the v3 domain's receipts
 * endpoint, with a fixed response-json header.
 */
package app.receipts.requests

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.receipts.request.MyTripReceiptDetailsRequest

class TripReceiptDetailsRequest(private val request: MyTripReceiptDetailsRequest) : AirlineRequest {
    override val body = request

    override val method = HttpMethod.POST

    /**
     * Headers are fixed; unlike the GET request wrappers, none are taken from the wrapped request.
     */
    override val headers: Map<String, String> = mapOf("response-json" to "true")

    override val contentType = ContentType.JSON

    override val endpoint: String
        get() = "receipts"

    override val domainIdentifier = DomainIdentifier("v3")
}

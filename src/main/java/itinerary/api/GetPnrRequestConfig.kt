/*
 * Describes a JSON request to the mytrips/getPNR endpoint as an AirlineRequest: the wrapped
 * confirmation request is exposed as the body, backoff is always enabled, and the brownout flag is
 * passed straight through from the constructor.
 */
package itinerary.api

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.itineraries.services.models.GetPnrByConfirmationRequest

class GetPnrRequestConfig(
    private val pnrRequest: GetPnrByConfirmationRequest,
    private val loadTest: Boolean,
    private val apiBrownoutEnabled: Boolean,
) : AirlineRequest {

    override val domainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * Both header maps carry response-json; only a load-test request adds the isLoadTest header,
     * and the choice is fixed when the object is built.
     */
    override val headers: Map<String, String> = if (loadTest) {
        mapOf(
            "response-json" to "true",
            "isLoadTest" to "true"
        )
    } else {
        mapOf(
            "response-json" to "true"
        )
    }

    override val endpoint: String
        get() = "mytrips/getPNR"

    override val body: GetPnrByConfirmationRequest
        get() = pnrRequest

    override val enableAPIBrownout: Boolean
        get() = apiBrownoutEnabled

    override val contentType: ContentType
        get() = ContentType.JSON

    override val enableBackoff: Boolean
        get() = true

}

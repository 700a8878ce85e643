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

    private val domainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * Built once at construction. Every request asks for a JSON response, and load-test requests
     * also carry the "isLoadTest" flag.
     */
    private val headers: Map<String, String> = if (loadTest) {
        mapOf(
            "response-json" to "true",
            "isLoadTest" to "true"
        )
    } else {
        mapOf(
            "response-json" to "true"
        )
    }

    override fun getDomainIdentifier(): DomainIdentifier {
        return domainIdentifier
    }

    override fun getEndpoint(): String {
        return "mytrips/getPNR"
    }

    override fun getBody(): GetPnrByConfirmationRequest {
        return pnrRequest
    }

    override fun getEnableAPIBrownout(): Boolean {
        return apiBrownoutEnabled
    }

    override fun getContentType(): ContentType {
        return ContentType.JSON
    }

    override fun getHeaders(): Map<String, String> {
        return headers
    }

    /**
     * Backoff is always enabled for this request, whatever the brownout setting.
     */
    override fun getEnableBackoff(): Boolean {
        return true
    }

}

/*
 * Adapts a NextReceiptsListRequest into a GET on the v3 receipts endpoint, with headers copied
 * once at construction.
 */
package app.receipts.requests

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.receipts.apiclient.NextReceiptsListRequest
import okhttp3.HttpUrl.Companion.toHttpUrl

class NextReceiptsRequest(private val request: NextReceiptsListRequest) : AirlineRequest {
    override val method: HttpMethod = HttpMethod.GET

    override val headers: Map<String, String> = request.getRequestHeaders()

    override val endpoint: String = "receipts"

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")

    // Query parameters are taken from the wrapped request's full URL on every access.
    override val queryItems: List<QueryItem>
        get() {
            // toHttpUrl throws IllegalArgumentException when the URL is not a valid http or https
            // URL.
            val endpoint = request.urlWithEndpoint().toHttpUrl()
            // Each distinct name appears once, in first-seen order, with its first value or null.
            return endpoint.queryParameterNames.map { name ->
                QueryItem(name, endpoint.queryParameter(name))
            }
        }
}

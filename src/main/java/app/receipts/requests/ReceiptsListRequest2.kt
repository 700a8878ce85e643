/*
 * Adapts a ReceiptsListRequest into a JSON GET on the v3 receipts endpoint, copying its headers
 * once and rebuilding query items from its decoded URL on every access.
 */
package app.receipts.requests

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.receipts.apiclient.ReceiptsListRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class ReceiptsListRequest2(private val request: ReceiptsListRequest) : AirlineRequest {
    override val method: HttpMethod = HttpMethod.GET

    override val headers: Map<String, String> = request.getRequestHeaders()

    override val contentType: ContentType = ContentType.JSON

    override val endpoint: String = "receipts"

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")

    // The request URL is URL-decoded before its query parameters are read.
    override val queryItems: List<QueryItem>
        get() {
            // Decoding first re-splits encoded separators, so a=x%26b=y yields parameters a=x and
            // b=y; it also turns + into a space, and a malformed % escape throws.
            val url = URLDecoder.decode(request.urlWithEndpoint(), StandardCharsets.UTF_8.toString())
            val myUrl = url.toHttpUrl()
            return myUrl.queryParameterNames.map { name ->
                QueryItem(name, myUrl.queryParameter(name))
            }
        }
}

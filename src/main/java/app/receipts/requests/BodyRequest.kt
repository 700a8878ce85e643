/*
 * Carries a caller-supplied body, HTTP method and query items as a request to the
 * aws_mobile_private domain.
 */
package app.receipts.requests

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class BodyRequest(
    override val body: Any,
    override val method: HttpMethod,
    override val queryItems: List<QueryItem>,
    isShimRewriteReceipts: Boolean
) : AirlineRequest {

    override val domainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * The flag is used only here: true gives "shim/receipts", false gives "profile/receipts".
     */
    override val endpoint = if (isShimRewriteReceipts) { "shim/receipts" } else { "profile/receipts" }
}

/*
 * Builds a GET request on the aws_mobile_private domain for a caller-given path under shim, with
 * caller-given query items.
 */
package app.receipts.requests

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class ShimPathRequest(private val path: String, private val items: MutableList<QueryItem>) : AirlineRequest {
    override val method: HttpMethod = HttpMethod.GET

    /**
     * Both "/a" and "a" give "shim/a".
     */
    override val endpoint: String = if (path.startsWith("/")) ("shim" + path) else ("shim/" + path)

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * The same list is held, not copied.
     */
    override val queryItems: MutableList<QueryItem> = items
}

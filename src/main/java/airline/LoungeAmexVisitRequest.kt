/*
 * Describes a visit summary request to the peltania_tracker domain with backoff enabled. It sends
 * the given report body, a local timestamp header and a transaction id interceptor.
 */
package airline

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import com.cynorix.mobile.android.core.domain.loungeamexvisit.request.LoungeAmexVisitReportRequest
import okhttp3.Interceptor
import java.util.Date
import java.util.Locale

class LoungeAmexVisitRequest(body: LoungeAmexVisitReportRequest) :
    AirlineRequest {

    override val domainIdentifier = DomainIdentifier("peltania_tracker")

    override val endpoint = "visitSummary"

    override val enableBackoff = true

    override val body = body

    /**
     * Evaluated once when the request object is built, so the header carries the build time rather
     * than the send time; Locale.US keeps the 14 digits in ASCII.
     */
    override val headers: Map<String, String> = mapOf(
        "localDateTime" to DateUtil.formatDate(Date(), "yyyyMMddHHmmss", Locale.US)
    )

    /**
     * Each instance gets its own list holding a new interceptor.
     */
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor())
}

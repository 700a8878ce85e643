/*
 * Describes one account-activity call for AirlineRequest: the target domain, endpoint, fixed body
 * and header, a fixed timeout, and query items picked by the toggle. All values are set when the
 * object is built, so different filter settings need a new instance.
 */
package com.cynorix.mobile.android.core.domain.accountactivity

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.android.core.domain.accountactivity.request.AccountActivityRequest

class AccountActivityAirlineRequest(
    accountActivityFilterToggle: Boolean,
    filterCodes: String?
) : AirlineRequest {

    companion object {
        private const val TIMEOUT_IN_MILLISECONDS = 20_000L

        fun accountActivityRequest(): AccountActivityRequest {
            return AccountActivityRequest(
                "VS"
            )
        }
    }

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("loyaltyApi")
    override val endpoint: String = "loyaltyActivity/v2/accountActivity"
    override val body: AccountActivityRequest = accountActivityRequest()
    override val headers: Map<String, String> = mapOf(
        "TransactionId" to "flydelta",
    )

    override val queryItems: List<QueryItem> =
        if (accountActivityFilterToggle) {
            listOf(
                QueryItem("filterCode", filterCodes)
            )
        } else {
            listOf(
                QueryItem("preferenceCategoryCode", "A")
            )
        }

    override val timeout: Long = TIMEOUT_IN_MILLISECONDS
}

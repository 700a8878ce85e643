/*
 * Builds the version 2 request that retrieves eligible forms of payment, carrying a
 * RetrieveEligibleFormOfPaymentRequestV2 body, with the v2 path picked by the zulu_payment_bff
 * toggle. Unlike the first version, it builds its headers directly instead of through
 * createHeaders, and they carry the transaction, app and purchase-path identifiers.
 */
package app.dorlefen.payment

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2.RetrieveEligibleFormOfPaymentRequestV2
import okhttp3.Interceptor

class RetrieveEligibleFopRequestV2(
    transactionId: String,
    appId: String,
    purchasePath: String,
    paymentReferenceId: String?,
    override val body: RetrieveEligibleFormOfPaymentRequestV2,
    environmentsManager: ToggleManager,
) : AirlineRequest {

    override val endpoint: String = endpointFor(environmentsManager)

    override val domainIdentifier = createDomainIdentifier(environmentsManager)

    override val headers: Map<String, String> =
        buildHeaders(transactionId, appId, purchasePath, paymentReferenceId)

    /**
     * This uses the same gate as the first version, so both toggles must be on.
     */
    override val enableAPIBrownout: Boolean =
        environmentsManager.isToggleOn("zulu_payment_bff") &&
            environmentsManager.isToggleOn("brown_out_payment_retrieveEligibleFop")
    override val requestInterceptors: ArrayList<Interceptor> =
        createInterceptors(environmentsManager)

    // The payment BFF toggle switches the request to the efop path.
    private fun endpointFor(environmentsManager: ToggleManager): String =
        if (environmentsManager.isToggleOn("zulu_payment_bff")) "efop/v2/retrieveEligibleFop" else "payment/v2/retrieveEligibleFop"

    /**
     * Each call builds a new HashMap with fixed JSON content-type, accept, adapter and channel
     * entries, followed by the caller-supplied identifiers.
     */
    fun buildHeaders(
        transactionId: String,
        appId: String,
        purchasePath: String,
        paymentReferenceId: String?,
    ): Map<String, String> = HashMap<String, String>().apply {
        put("Content-Type", "application/json")
        put("Accept", "application/json")
        put("X-Adapter", "mobile")
        put("channelId", "mobile")
        put("TransactionId", transactionId)
        put("appId", appId)
        put("purchasePath", purchasePath)
        // A null paymentReferenceId leaves this header out instead of sending an empty value.
        paymentReferenceId?.let { put("paymentReferenceId", it) }
    }
}

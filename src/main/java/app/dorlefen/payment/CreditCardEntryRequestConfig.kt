/*
 * Builds the request that submits entered credit card details. Its fixed headers and its endpoint
 * are set in this class, and the domain and interceptors come from the shared toggle helpers.
 * zulu_payment_bff chooses the route, and the brownout flag also depends on that toggle.
 */
package app.dorlefen.payment

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryRequest

class CreditCardEntryRequestConfig(
    cacheKey: String?,
    cartId: String?,
    paymentReferenceId: String?,
    creditCardEntryRequest: CreditCardEntryRequest,
    environmentsManager: ToggleManager
) : AirlineRequest {
    override val domainIdentifier = resolveDomainIdentifier(environmentsManager)
    override val endpoint = resolveEndpoint(environmentsManager)
    override val body = creditCardEntryRequest
    override val headers = buildHeaders(cartId, cacheKey, paymentReferenceId)
    override val requestInterceptors = resolveInterceptors(environmentsManager)
    /**
     * Brownout needs both toggles on. If zulu_payment_bff is off, brown_out_payment has no effect.
     */
    override val enableAPIBrownout =
        environmentsManager.isToggleOn("zulu_payment_bff") &&
                environmentsManager.isToggleOn("brown_out_payment")

    private fun buildHeaders(
        cartId: String?,
        cacheKey: String?,
        paymentReferenceId: String?
    ): Map<String, String> {
        // The map is mutable so that the optional ids can be added below. The fixed entries
        // include appId "mobile" and the review_and_pay page id.
        val headers = mutableMapOf(
            "X-Adapter" to "mobile",
            "X-APP-ROUTE" to "SL-RSB",
            "appId" to "mobile",
            "channelId" to "mobile",
            "pageId" to "review_and_pay",
            "isMobile" to "true"
        )
        // A null id leaves its header out entirely. It is never sent as an empty value.
        cacheKey?.let { headers["cacheKey"] = it }
        cartId?.let { headers["cartId"] = it }
        paymentReferenceId?.let { headers["paymentReferenceId"] = it }
        return headers
    }

    private fun resolveEndpoint(environmentsManager: ToggleManager): String {
        // The toggle chooses the efop path on the new domain and the older payment path on v4.
        return if (environmentsManager.isToggleOn("zulu_payment_bff")) {
            "efop/paymentDetails"
        } else {
            "payment/paymentDetails"
        }
    }
}

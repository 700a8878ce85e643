/*
 * Builds the payment-details request from values the caller supplies. Unlike the other configs,
 * the endpoint path and the brownout flag are passed in rather than chosen by a toggle. Only the
 * domain and the interceptors still follow zulu_payment_bff.
 */
package app.dorlefen.payment

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest

class PaymentDetailsRequestConfig(
    cacheKey: String,
    cartId: String,
    purchasePath: String?,
    appId: String,
    path: String,
    paymentDetailsRequest: PaymentDetailsRequest,
    environmentsManager: ToggleManager,
    enableAPIBrownOut: Boolean,
) : AirlineRequest {
    override val domainIdentifier = resolveDomainIdentifier(environmentsManager)
    override val body = paymentDetailsRequest
    /**
     * The caller's path is used as given, so it must match the domain chosen by the toggle.
     */
    override val endpoint = path
    override val headers = buildHeaders(cacheKey, cartId, purchasePath, appId)
    override val requestInterceptors = resolveInterceptors(environmentsManager)
    override val enableAPIBrownout = enableAPIBrownOut

    private fun buildHeaders(
        cacheKey: String,
        cartId: String,
        purchasePath: String?,
        appId: String
    ): Map<String, String> {
        // cacheKey, cartId and appId are non-null parameters, so these headers are always present,
        // even when their values are blank.
        val headers = mutableMapOf(
            "X-Adapter" to "mobile",
            "X-APP-ROUTE" to "SL-RSB",
            "channelId" to "mobile",
            "pageId" to "review_and_pay",
            "isMobile" to "true",
            "appId" to appId,
            "cacheKey" to cacheKey,
            "cartId" to cartId
        )
        // purchasePath is the only optional header. It is omitted when null.
        purchasePath?.let { headers["purchasePath"] = it }
        return headers
    }
}

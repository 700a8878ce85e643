/*
 * Builds the request that fetches payment details for a wallet, sending the
 * CreditCardEntryWalletRequest as the body. Its headers combine six fixed values with up to three
 * optional caller values. The endpoint, interceptors, domain identifier and brownout flag are all
 * settled from the ToggleManager when the object is created.
 */
package app.dorlefen.payment

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryWalletRequest

class WalletPaymentDetailsRequest(
    cacheKey: String?,
    cartId: String?,
    paymentReferenceId: String?,
    creditCardEntryWalletRequest: CreditCardEntryWalletRequest,
    environmentsManager: ToggleManager,
) : AirlineRequest {

    override val endpoint: String = buildEndpoint(environmentsManager)

    override val body: CreditCardEntryWalletRequest = creditCardEntryWalletRequest

    override val headers: Map<String, String> =
        buildHeaders(cartId = cartId, cacheKey = cacheKey, paymentReferenceId = paymentReferenceId)

    override val requestInterceptors = resolveInterceptors(environmentsManager)

    override val domainIdentifier: DomainIdentifier = resolveDomainIdentifier(environmentsManager)

    /**
     * Set only when both zulu_payment_bff and brown_out_payment are on; this uses the general
     * brown_out_payment toggle, not the retrieveEligibleFop one.
     */
    override val enableAPIBrownout =
        environmentsManager.isToggleOn("zulu_payment_bff") &&
            environmentsManager.isToggleOn("brown_out_payment")

    // Optional values are only sent when present.
    private fun buildHeaders(
        cartId: String?,
        cacheKey: String?,
        paymentReferenceId: String?,
    ): Map<String, String> = mutableMapOf(
        "X-Adapter" to "mobile",
        "X-APP-ROUTE" to "SL-RSB",
        "appId" to "mobile",
        "channelId" to "mobile",
        "pageId" to "review_and_pay",
        "isMobile" to "true",
    ).apply {
        // For example, cacheKey null, cartId "C1" and paymentReferenceId "P9" yield the six fixed
        // headers plus cartId and paymentReferenceId. mutableMapOf keeps insertion order, so the
        // optional keys follow the fixed ones.
        cacheKey?.let { this["cacheKey"] = it }
        cartId?.let { this["cartId"] = it }
        paymentReferenceId?.let { this["paymentReferenceId"] = it }
    }

    private fun buildEndpoint(environmentsManager: ToggleManager): String {
        // With the toggle on, the path is wallet/paymentDetailsForWallet; with it off, it is
        // payment/paymentDetailsForWallet.
        return if (environmentsManager.isToggleOn("zulu_payment_bff")) {
            "wallet/paymentDetailsForWallet"
        } else {
            "payment/paymentDetailsForWallet"
        }
    }
}

/*
 * Builds the request for authenticating a card payment: the body is the given
 * CardAuthenticationRequest, and the headers are built by the shared createHeaders helper. The
 * domain, the endpoint and the interceptors each read the zulu_payment_bff toggle when the object
 * is built.
 */
package app.dorlefen.payment

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest

class CardAuthenticationRequestConfig(
    airlineCode: String?,
    appId: String?,
    purchasePath: String?,
    checkoutId: String?,
    authenticationRequest: CardAuthenticationRequest,
    environmentsManager: ToggleManager
) : AirlineRequest {
    override val domainIdentifier = resolveDomainIdentifier(environmentsManager)
    override val endpoint = resolveEndpoint(environmentsManager)
    override val body = authenticationRequest
    /**
     * transactionId is an empty string rather than null, so the shared builder still adds a
     * TransactionId header with an empty value. The payment reference and cache key come from the
     * request body itself.
     */
    override val headers = createHeaders(
        transactionId = "",
        airlineCode = airlineCode,
        paymentReferenceId = authenticationRequest.paymentReferenceId,
        cacheKey = authenticationRequest.cacheKey,
        appId = appId,
        purchasePath = purchasePath,
        checkoutId = checkoutId
    )
    override val requestInterceptors = resolveInterceptors(environmentsManager)

    private fun resolveEndpoint(environmentsManager: ToggleManager): String {
        // When the toggle is on, the request uses the shorter aws_payment route. Otherwise it uses
        // the full v2 forms-of-payment path.
        return if (environmentsManager.isToggleOn("zulu_payment_bff")) {
            "3ds/authenticate"
        } else {
            "payment/v2/formsOfPayments/3ds/authenticate"
        }
    }
}

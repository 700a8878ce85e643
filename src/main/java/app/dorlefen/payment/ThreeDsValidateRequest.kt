/*
 * Builds the 3-D Secure validate request, sending the PaymentCardValidationRequest as the body.
 * Like the initialize request, it chooses the endpoint, interceptors and domain identifier from
 * the ToggleManager at construction.
 */
package app.dorlefen.payment

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardValidationRequest
import okhttp3.Interceptor

class ThreeDsValidateRequest(
    validationRequest: PaymentCardValidationRequest,
    airlineCode: String?,
    checkoutId: String?,
    environmentsManager: ToggleManager,
) : AirlineRequest {
    override val endpoint: String = buildEndpoint(environmentsManager)
    override val body: PaymentCardValidationRequest = validationRequest
    /**
     * Only airlineCode and checkoutId come from the caller; transactionId is fixed to an empty
     * string and the other four are passed as null. Named arguments are used, so the parameter
     * order does not matter here.
     */
    override val headers: Map<String, String> =
        createHeaders(
            transactionId = "",
            airlineCode = airlineCode,
            paymentReferenceId = null,
            cacheKey = null,
            appId = null,
            purchasePath = null,
            checkoutId = checkoutId,
        )
    override val requestInterceptors: ArrayList<Interceptor> =
        resolveInterceptors(environmentsManager)
    override val domainIdentifier: DomainIdentifier = resolveDomainIdentifier(environmentsManager)

    private fun buildEndpoint(environmentsManager: ToggleManager): String {
        // With the toggle on, the path is 3ds/validate; with it off, it is
        // payment/formsOfPayments/3ds/validate, which, unlike the initialize fallback, has no v2
        // segment.
        return if (environmentsManager.isToggleOn("zulu_payment_bff")) {
            "3ds/validate"
        } else {
            "payment/formsOfPayments/3ds/validate"
        }
    }
}

/*
 * Builds the request that retrieves eligible forms of payment, with no body, and fixes its
 * endpoint, headers, brownout flag and interceptors once at construction. Every property reads
 * only constructor parameters, so their declaration order does not matter.
 */
package app.dorlefen.payment

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import okhttp3.Interceptor

/**
 * Retrieves the list of eligible forms of payment.
 */
class RetrieveEligibleFopRequest(
    cacheKey: String,
    cartId: String,
    skyMilesNumber: String?,
    hasTripLink: String?,
    environmentsManager: ToggleManager,
) : AirlineRequest {

    /**
     * Toggles are read once, into vals, so flipping zulu_payment_bff later does not change a
     * request that has already been built.
     */
    override val endpoint = endpointFor(environmentsManager)

    override val domainIdentifier = createDomainIdentifier(environmentsManager)

    override val headers: Map<String, String> =
        buildHeaders(cacheKey, cartId, skyMilesNumber, hasTripLink)

    /**
     * This is true only when both toggles are on, so with zulu_payment_bff off, brownout stays
     * disabled whatever the brown-out toggle says.
     */
    override val enableAPIBrownout: Boolean =
        environmentsManager.isToggleOn("zulu_payment_bff") &&
            environmentsManager.isToggleOn("brown_out_payment_retrieveEligibleFop")
    override val requestInterceptors: ArrayList<Interceptor> =
        createInterceptors(environmentsManager)

    // The payment BFF toggle switches the request to the efop path.
    private fun endpointFor(environmentsManager: ToggleManager): String =
        if (environmentsManager.isToggleOn("zulu_payment_bff")) {
            "efop/retrieveEligibleFop"
        } else {
            "payment/retrieveEligibleFop"
        }

    private fun buildHeaders(
        cacheKey: String,
        cartId: String,
        skyMilesNumber: String?,
        hasTripLink: String?,
    ): Map<String, String> =
        createHeaders(
            transactionId = null,
            airlineCode = null,
            paymentReferenceId = null,
            cacheKey = cacheKey,
            appId = null,
            purchasePath = null,
            checkoutId = null,
        )
            .plus("pageId" to "review_and_pay")
            .plus("isMobile" to "true")
            .plus("cartId" to cartId).toMutableMap().apply {
                // Optional values are added only when they are non-null, so a null SkyMiles number
                // or trip-link value leaves its key out entirely, while pageId, isMobile and
                // cartId are always present.
                skyMilesNumber?.let { put("skymilesNbr", it) }
                hasTripLink?.let { put("hasTripLink", it) }
            }
}

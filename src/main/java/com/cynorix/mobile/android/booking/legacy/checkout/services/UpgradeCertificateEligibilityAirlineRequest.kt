/*
 * Builds the request that asks checkout/upgradeCertificateEligibilityInfo about one cart. The cart
 * id is wrapped in UpgradeCertificateEligibilityRequest as the body. The headers are the checkout
 * headers for a cache key that may be null, with the review-pay page name added.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class UpgradeCertificateEligibilityAirlineRequest(cacheKey: String?, cartId: String) : AirlineRequest {
    override val headers: Map<String, String> = getUpgradeCertificateEligibilityHeaders(cacheKey)
    override val body = UpgradeCertificateEligibilityRequest(cartId)
    override var endpoint: String = "checkout/upgradeCertificateEligibilityInfo"
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")

    /**
     * The pair goes in last, so it replaces any ckoPageName entry that getCheckoutBffHeaders
     * returns.
     */
    private fun getUpgradeCertificateEligibilityHeaders(cacheKey: String?): Map<String, String> =
        getCheckoutBffHeaders(cacheKey) + (PAGE_NAME_KEY to PAGE_NAME_VALUE)


    companion object {
        private const val PAGE_NAME_VALUE = "review-pay"
        private const val PAGE_NAME_KEY = "ckoPageName"
    }
}

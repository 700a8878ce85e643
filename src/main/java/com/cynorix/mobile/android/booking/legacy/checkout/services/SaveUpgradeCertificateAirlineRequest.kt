/*
 * Builds the request that saves an optional upgrade certificate eligibility model to
 * checkout/saveUpgradeCertificate. Its headers are the checkout headers for a cache key that may
 * be null, tagged with the ckoPageName page name review-pay. The body falls back to ktor's
 * EmptyContent when no model is passed.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import io.ktor.client.utils.EmptyContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility

class SaveUpgradeCertificateAirlineRequest(
    upgradeCertificateEligibility: UpgradeCertificateEligibility?,
    cacheKey: String?
) : AirlineRequest {
    override val headers: Map<String, String> = saveUpgradeCertificateEligibilityHeaders(cacheKey)
    // Without an eligibility model the request goes out with no body.
    override val body: Any = upgradeCertificateEligibility ?: EmptyContent
    override var endpoint: String = "checkout/saveUpgradeCertificate"
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")

    /**
     * The page-name pair is added last, so it overrides any ckoPageName entry from
     * getCheckoutBffHeaders.
     */
    private fun saveUpgradeCertificateEligibilityHeaders(cacheKey: String?): Map<String, String> =
        getCheckoutBffHeaders(cacheKey) + (PAGE_NAME_KEY to PAGE_NAME_VALUE)


    /**
     * UpgradeCertificateEligibilityAirlineRequest holds the same key and value, so change both
     * together.
     */
    companion object {
        private const val PAGE_NAME_VALUE = "review-pay"
        private const val PAGE_NAME_KEY = "ckoPageName"
    }

}

/*
 * Sealed set of events an upgrade certificate request flow emits; a `when` over it must cover
 * error display, progress toggling, checkout navigation carrying eligibility, and two alerts with
 * no data.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility
import com.cynorix.mobile.android.booking.model.custom.PurchaseError

sealed class UpgradeCertificateRequestEvent {
    data class DisplayError(val error: PurchaseError) : UpgradeCertificateRequestEvent()
    data class ShowOrHideProgress(val shouldShowProgressIndicator: Boolean) :
        UpgradeCertificateRequestEvent()

    data class NavigateToCheckoutScreen(
        val upgradeCertificateEligibility: UpgradeCertificateEligibility
    ) :
        UpgradeCertificateRequestEvent()

    /**
     * Singleton objects, since these alerts carry no payload.
     */
    object CertificateNotSelectedAlert : UpgradeCertificateRequestEvent()
    object CertificateExhaustedAlert : UpgradeCertificateRequestEvent()
}

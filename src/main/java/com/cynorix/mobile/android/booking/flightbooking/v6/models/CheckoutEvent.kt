/*
 * Defines every event a checkout screen can emit: a navigation target carrying the data it needs,
 * an error to display, or a progress toggle. Because the class is sealed, an exhaustive `when`
 * must handle any new subtype.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility
import com.cynorix.mobile.android.booking.model.custom.CheckoutErrorHandler
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails

sealed class CheckoutEvent {

    data class NavigateToPassengerInfo(val passengerInfoModel: PassengerInfoModel) : CheckoutEvent()
    /**
     * An `object` rather than a data class, because this event carries no data and one shared
     * instance serves every emission.
     */
    object NavigateToPurchaseConfirmation : CheckoutEvent()
    data class DisplayError(val checkoutErrorHandler: CheckoutErrorHandler) : CheckoutEvent()
    data class NavigateToFlightDetails(
        val itineraryPosition: Int,
        val selectedItineraryModel: SelectedItineraryModel
    ) : CheckoutEvent()

    /**
     * Passing true shows the progress indicator and false hides it.
     */
    data class ShowOrHideProgress(val shouldShowProgressIndicator: Boolean) : CheckoutEvent()
    data class NavigateToInternalReferenceNumberActivity(val internalReferenceNumberModel: InternalReferenceNumberModel) : CheckoutEvent()
    data class NavigateToTravelPolicyDetails(val policyDetails: PolicyDetails) : CheckoutEvent()
    data class NavigateToUpgradeCertificateRequestModal(
        val userName: String,
        val medallionStatus: String,
        val upgradeCertificateEligibility: UpgradeCertificateEligibility
    ) : CheckoutEvent()
}

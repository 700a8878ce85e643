package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails

/**
 * One-off actions the purchase confirmation view model hands to PurchaseConfirmationFragment.
 */
sealed class PurchaseConfirmationEvent {
    data class ShowOrHideProgress(val shouldShowProgressIndicator: Boolean) : PurchaseConfirmationEvent()
    data class DisplayError(val error: NetworkError) : PurchaseConfirmationEvent()
    data class NavigateToTravelPolicyDetails(val policyDetails: PolicyDetails) : PurchaseConfirmationEvent()
    class NavigateToJoinSkyMiles : PurchaseConfirmationEvent()
}

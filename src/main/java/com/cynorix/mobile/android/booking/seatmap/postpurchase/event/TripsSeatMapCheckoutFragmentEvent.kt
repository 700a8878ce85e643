/*
 * Sealed set of checkout events, so a when over them can be exhaustive without an else branch.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.event

import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest

sealed class TripsSeatMapCheckoutFragmentEvent {
    data class Loading(
        val isLoading: Boolean
    ) : TripsSeatMapCheckoutFragmentEvent()

    /**
     * Only the revenue route carries a payload: the card authentication request and the checkout
     * id.
     */
    data class NavigateToConfirmationWithRevenue(
        val cardAuthenticationRequest: CardAuthenticationRequest,
        val checkoutId: String
    ) : TripsSeatMapCheckoutFragmentEvent()

    object NavigateToConfirmationWithAward : TripsSeatMapCheckoutFragmentEvent()
    object NavigateToLogin : TripsSeatMapCheckoutFragmentEvent()
}

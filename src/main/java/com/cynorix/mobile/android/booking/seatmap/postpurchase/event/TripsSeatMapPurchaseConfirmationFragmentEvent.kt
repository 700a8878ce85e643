/*
 * Events for the confirmation screen; Loading's message is an optional string resource that
 * defaults to null.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.event

import androidx.annotation.StringRes

sealed class TripsSeatMapPurchaseConfirmationFragmentEvent {
    data class Loading(
        val isLoading: Boolean,
        @StringRes val message: Int? = null
    ) : TripsSeatMapPurchaseConfirmationFragmentEvent()

    object NavigateToTrips : TripsSeatMapPurchaseConfirmationFragmentEvent()
}

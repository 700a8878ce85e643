/*
 * Holds only the loading flag for the purchase confirmation screen.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation

data class PurchaseConfirmationViewState(
    val isPageLoading: Boolean = false
)

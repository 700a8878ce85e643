/*
 * Closed set of confirmation-screen events: two carry an integer action code, one carries a
 * clicked link's identifier.
 */
package com.cynorix.mobile.android.booking.event

sealed class ConfirmationFragmentEvent {
    data class RetrievePnrAndPerformAction(val action: Int) : ConfirmationFragmentEvent()
    data class OnLinkClicked(val linkId: String) : ConfirmationFragmentEvent()
    data class UpdatePnrAfterPurchase(val action: Int) : ConfirmationFragmentEvent()
}

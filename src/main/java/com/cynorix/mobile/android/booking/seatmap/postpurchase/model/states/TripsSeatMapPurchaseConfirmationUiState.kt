/*
 * Holds the purchase confirmation screen's state. The locator and seat cards read from the
 * confirmation response on every access, and a partial success is flagged from the response's
 * advisory message.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states

import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapPurchaseConfirmationResponse

data class TripsSeatMapPurchaseConfirmationUiState(
    val isLoading: Boolean = false,
    val confirmationResponse: TripsSeatMapPurchaseConfirmationResponse? = null,
    val showError: Boolean = false,
    val errorHeader: String? = null,
    val errorMessage: String? = null,
) {
    val recordLocatorId: String?
        get() = confirmationResponse?.recordLocatorId

    val seatCards: List<SeatCard>
        get() = confirmationResponse.toSeatCards()

    fun isPartialSuccess(): Boolean {
        // A missing response, advisory or message counts as length 0, so an empty message also
        // gives false.
        val errorMessageLength = confirmationResponse?.advisoryMessage?.errorMessage?.length ?: 0
        return errorMessageLength > 0
    }
}

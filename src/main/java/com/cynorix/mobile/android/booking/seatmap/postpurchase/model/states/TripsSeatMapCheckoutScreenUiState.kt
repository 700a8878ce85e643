/*
 * Holds the checkout screen's state as an immutable snapshot, with loading, error and pricing
 * fields next to the raw checkout response. The terms sections and the pricing toggle's visibility
 * are not stored. They are worked out from the response each time they are read, so a copy with a
 * new response updates them.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states

import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.FlightInfo
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapCheckoutResponse
import contact.form.ContactFormState

data class TripsSeatMapCheckoutScreenUiState(
    val isLoading: Boolean = false,
    val checkoutResponse: TripsSeatMapCheckoutResponse? = null,
    val paymentSectionModel: PaymentSectionModel? = null,
    val contactInfoSectionUiState: ContactFormState? = null,
    val pricingOption: PricingOption = PricingOption.REVENUE,
    val showError: Boolean = false,
    val errorHeader: String? = null,
    val errorMessage: String? = null,
    val showContactInfoAdvisoryMessage: Boolean = false
) {
    /**
     * Rebuilt on every read, which gives a fresh list each time instead of a cached one.
     */
    val listOfTermsAndConditionsSectionUiState: List<TermsAndConditionsSectionUiState>
        get() = checkoutResponse.toTermsAndConditionsSectionUiState()

    private fun TripsSeatMapCheckoutResponse?.toTermsAndConditionsSectionUiState(): List<TermsAndConditionsSectionUiState> {
        // A null response, null contents or null terms list all give an empty list rather than
        // failing.
        val termsAndConditions = this?.contents?.termsAndConditions ?: return emptyList()

        return termsAndConditions.map { conditions ->
            TermsAndConditionsSectionUiState(
                title = conditions.title ?: "",
                header = conditions.header ?: "",
                subHeader = conditions.subHeader ?: "",
                body = conditions.body ?: "",
            )
        }
    }

    @VisibleForTesting
    fun FlightInfo.isEligibleForAwardPurchase(): Boolean {
        val passengers = passengers
        // This guard is needed because all() returns true on an empty list, which would let a
        // flight with no passengers count as eligible.
        if (passengers.isEmpty()) {
            return false
        }
        // For example, with two passengers where one has no miles equivalent price, the result is
        // false.
        return passengers.all { it.price.milesEquivalentPrice?.milesCount != null }
    }

    // The toggle is shown only when every flight has a miles price for all of its passengers.
    fun isPricingOptionToggleVisible() : Boolean {
        val list = checkoutResponse?.flightInfoList
        // The isNullOrEmpty check hides the toggle when there are no flights, since all() would
        // otherwise return true for an empty list.
        return !list.isNullOrEmpty() && list.all { it.isEligibleForAwardPurchase() }
    }
}

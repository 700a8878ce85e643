package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.TripsSeatMapCheckoutScreenUiState

/**
 * Checkout in AWARD pricing with paymentSectionModel set to null, so this state carries no cards.
 * Every callback is an empty lambda, so actions do nothing.
 */
@Suppress("ktlint")
internal val checkoutLambda1: @Composable () -> Unit = {
    SuccessContent(
        TripsSeatMapCheckoutScreenUiState(
            tripsCheckoutResponse = getTripsCheckoutResponse(),
            paymentSectionModel = null,
            pricingOption = PricingOption.AWARD
        ),
        updateTermsAndConditions = {
        },
        updateShowTripSummary = {
        },
        updateContactForm = { _ ->
        },
        completeTransaction = {
        },
        getNextEligibleFareInformation = {
        }
    )
}

/**
 * REVENUE counterpart: a single default PaymentCard is both the only listed card and the selected
 * one. All callbacks are no-ops.
 */
@Suppress("ktlint")
internal val checkoutLambda2: @Composable () -> Unit = {
    SuccessContent(
        TripsSeatMapCheckoutScreenUiState(
            tripsCheckoutResponse = getTripsCheckoutResponse(),
            paymentSectionModel = PaymentSectionModel(
                selectedCard = PaymentCard(),
                paymentCards = listOf(PaymentCard())
            ),
            pricingOption = PricingOption.REVENUE
        ),
        updateTermsAndConditions = {
        },
        updateShowTripSummary = {
        },
        updateContactForm = { _ ->
        },
        completeTransaction = {
        },
        getNextEligibleFareInformation = {
        }
    )
}

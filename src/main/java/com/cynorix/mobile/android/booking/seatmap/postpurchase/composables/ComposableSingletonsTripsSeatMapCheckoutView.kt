/*
 * Holds two fixed setups of the checkout SuccessContent screen that differ only in pricing mode
 * and payment data. Both take their checkout response from getTripsCheckoutResponse(). Every
 * callback is an empty lambda, so buttons, toggles, contact edits and card actions all do nothing.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.TripsSeatMapCheckoutScreenUiState

/**
 * Shows the AWARD pricing mode with paymentSectionModel set to null, so the screen is drawn with
 * no payment section data at all.
 */
@Suppress("ktlint")
internal val checkoutLambda1: @Composable () -> Unit = {
    SuccessContent(
        TripsSeatMapCheckoutScreenUiState(
            checkoutResponse = getTripsCheckoutResponse(),
            paymentSectionModel = null,
            pricingOption = PricingOption.AWARD
        ),
        onPurchaseButtonClicked = {
        },
        onPricingToggleClicked = { _ ->
        },
        onContactInfoUpdate = { _ ->
        },
        launchPaymentCardEntry = { _ ->
        },
        launchPaymentCardPicker = {
        }
    )
}

/**
 * Shows the REVENUE pricing mode with a payment section built from default-constructed PaymentCard
 * objects. One card is the active card, and a separate default card is the only entry in
 * storedCards.
 */
@Suppress("ktlint")
internal val checkoutLambda2: @Composable () -> Unit = {
    SuccessContent(
        TripsSeatMapCheckoutScreenUiState(
            checkoutResponse = getTripsCheckoutResponse(),
            paymentSectionModel = PaymentSectionModel(
                activeCard = PaymentCard(),
                storedCards = listOf(PaymentCard())
            ),
            pricingOption = PricingOption.REVENUE
        ),
        onPurchaseButtonClicked = {
        },
        onPricingToggleClicked = { _ ->
        },
        onContactInfoUpdate = { _ ->
        },
        launchPaymentCardEntry = { _ ->
        },
        launchPaymentCardPicker = {
        }
    )
}

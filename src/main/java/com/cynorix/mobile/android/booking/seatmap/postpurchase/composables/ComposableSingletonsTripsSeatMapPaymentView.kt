/*
 * Provides two TripsSeatMapPaymentView setups that both draw their payment data from
 * paymentSectionModelMock(). Neither setup flags insufficient miles. They differ only in
 * pricingOption, REVENUE in one and AWARD in the other. The purchase, card entry and card picker
 * callbacks are all empty, so no action has any effect.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption

/**
 * REVENUE payment view using paymentSectionModelMock(), with enough miles and empty callbacks.
 */
@Suppress("ktlint")
internal val paymentLambda1: @Composable () -> Unit = {
    com.cynorix.mobile.android.booking.seatmap.postpurchase.composables.TripsSeatMapPaymentView(
        paymentSectionModel = paymentSectionModelMock(),
        onPurchaseButtonClicked = {
        },
        pricingOption = PricingOption.REVENUE,
        insufficientMiles = false,
        launchPaymentCardEntry = { _ ->
        },
        launchPaymentCardPicker = {
        }
    )
}

/**
 * Same arguments as paymentLambda1 except that pricingOption is AWARD. This gives the
 * award-pricing version of the view with enough miles.
 */
@Suppress("ktlint")
internal val paymentLambda2: @Composable () -> Unit = {
    com.cynorix.mobile.android.booking.seatmap.postpurchase.composables.TripsSeatMapPaymentView(
        paymentSectionModel = paymentSectionModelMock(),
        onPurchaseButtonClicked = {
        },
        pricingOption = PricingOption.AWARD,
        insufficientMiles = false,
        launchPaymentCardEntry = { _ ->
        },
        launchPaymentCardPicker = {
        }
    )
}

/*
 * Holds a composable lambda that draws one checkout flight card per display model.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable

internal val checkoutFlightCardsLambda: @Composable () -> Unit = {
  getFlightDisplayCardModels().forEach { model ->
    CheckoutFlightCard(model) {}
  }
}

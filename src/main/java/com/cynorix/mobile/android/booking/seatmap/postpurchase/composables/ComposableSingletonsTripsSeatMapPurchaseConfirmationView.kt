/*
 * Provides two purchase confirmation setups. Each wraps mockConfirmationResponse() in a
 * TripsSeatMapPurchaseConfirmationUiState and passes it to SuccessContent together with an empty
 * navigation callback.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.TripsSeatMapPurchaseConfirmationUiState

/**
 * Confirmation built from mockConfirmationResponse(); navigateToTrips is an empty lambda, so the
 * trips button does nothing.
 */
@Suppress("ktlint")
internal val purchaseConfirmationLambda1: @Composable () -> Unit = {
    SuccessContent(
        uiState = TripsSeatMapPurchaseConfirmationUiState(
            confirmationResponse = mockConfirmationResponse()
        ),
        navigateToTrips = {
        }
    )
}

/**
 * Passes exactly the same arguments as purchaseConfirmationLambda1: a fresh confirmation state
 * from mockConfirmationResponse() and a navigateToTrips lambda that does nothing. Both lambdas
 * therefore render the same screen.
 */
@Suppress("ktlint")
internal val purchaseConfirmationLambda2: @Composable () -> Unit = {
    SuccessContent(
        uiState = TripsSeatMapPurchaseConfirmationUiState(
            confirmationResponse = mockConfirmationResponse()
        ),
        navigateToTrips = {
        }
    )
}

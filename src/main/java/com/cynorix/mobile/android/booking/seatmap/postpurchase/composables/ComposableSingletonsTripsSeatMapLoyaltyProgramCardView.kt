package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.runtime.Composable

/**
 * Miles arrive as preformatted strings that the view does not compute: 130,000 minus 20,000 gives
 * 110,000, kept consistent by hand.
 */
@Suppress("ktlint")
internal val loyaltyProgramCardLambda1: @Composable () -> Unit = {
    TripsSeatMapLoyaltyProgramCardView(
        tierStatus = "GM",
        imageUrl = "0000000",
        availableMiles = "130,000",
        deductibleMiles = "-20,000",
        totalMiles = "110,000",
        isEnrolled = true
    )
}

/**
 * Same figures as loyaltyProgramCardLambda1; only tierStatus differs.
 */
@Suppress("ktlint")
internal val loyaltyProgramCardLambda2: @Composable () -> Unit = {
    TripsSeatMapLoyaltyProgramCardView(
        tierStatus = "FF",
        imageUrl = "0000000",
        availableMiles = "130,000",
        deductibleMiles = "-20,000",
        totalMiles = "110,000",
        isEnrolled = true
    )
}

/*
 * Provides two loyalty card setups that pass the same member id and mile figures and differ only
 * in loyaltyProgramTierCode.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.runtime.Composable

/**
 * The mile figures are passed as ready-formatted strings that have to agree by hand: 130,000 minus
 * 20,000 gives 110,000. The minus sign is part of milesToBeUsed. The ancillary message is turned
 * on.
 */
@Suppress("ktlint")
internal val loyaltyProgramCardLambda1: @Composable () -> Unit = {
    TripsSeatMapLoyaltyProgramCardView(
        loyaltyProgramTierCode = "GM",
        loyaltyMemberId = "0000000",
        milesAvailable = "130,000",
        milesToBeUsed = "-20,000",
        balanceAfter = "110,000",
        showAncillaryMessage = true
    )
}

/**
 * Same figures as loyaltyProgramCardLambda1; only the tier code differs.
 */
@Suppress("ktlint")
internal val loyaltyProgramCardLambda2: @Composable () -> Unit = {
    TripsSeatMapLoyaltyProgramCardView(
        loyaltyProgramTierCode = "FF",
        loyaltyMemberId = "0000000",
        milesAvailable = "130,000",
        milesToBeUsed = "-20,000",
        balanceAfter = "110,000",
        showAncillaryMessage = true
    )
}

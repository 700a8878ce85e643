/*
 * Preview lambda that renders PeltaNiaUnlimitedCardView twice. The first call passes a false flag
 * and a card name. The second passes a true flag and no name argument, so that parameter's default
 * applies.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPeltaNiaUnlimitedCardViewKt {
    val unlimitedCardPreview: @Composable () -> Unit = {
        PeltaNiaUnlimitedCardView(
            false,
            "Reserve Business American Express Card",
            membershipDiscontinueDate = "2026-1-31-00:00",
            onTermsClick = {

            }
        )
        PeltaNiaUnlimitedCardView(
            true,
            membershipDiscontinueDate = "2026-01-31-00:00",
            onTermsClick = {

            }
        )
    }
}

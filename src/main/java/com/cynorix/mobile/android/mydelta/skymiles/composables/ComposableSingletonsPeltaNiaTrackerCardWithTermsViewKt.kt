/*
 * Preview lambda that renders PeltaNiaTrackerCardWithTermsView with two integer counts, 15 and 2,
 * a level string and a card name.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPeltaNiaTrackerCardWithTermsViewKt {
    val trackerCardWithTermsPreview: @Composable () -> Unit = {
        PeltaNiaTrackerCardWithTermsView(
            15,
            2,
            "HIGH",
            "Reserve Business American Express Card"
        )
    }
}

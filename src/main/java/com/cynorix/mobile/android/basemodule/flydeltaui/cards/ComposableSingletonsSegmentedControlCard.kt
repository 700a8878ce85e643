/*
 * Supplies one composable lambda that renders a SegmentedControlCard with five normal items and a
 * header stating that extras should not display.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.cards

import androidx.compose.runtime.Composable

object ComposableSingletonsSegmentedControlCard {

    val extraItemsContent: @Composable () -> Unit = {
        SegmentedControlCard(
            headerTitle = "extra should not display",
            normalItemCount = 5
        )
    }
}

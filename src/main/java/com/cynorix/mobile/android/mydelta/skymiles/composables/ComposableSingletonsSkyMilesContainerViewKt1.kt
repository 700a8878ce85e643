/*
 * Holds the indicator lambda for a swipe-to-refresh layout, which matches the state-and-distance
 * signature that SwipeRefresh expects. The indicator is colored from the theme's surface variant
 * and primary accent.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object ComposableSingletonsSkyMilesContainerViewKt1 {
    // Refresh indicator; the trigger distance handed in by SwipeRefresh is replaced by contentHeight
    val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, _ ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = contentHeight,
            backgroundColor = AirlineDimens.colors.surfaceVariant,
            contentColor = AirlineDimens.colors.primaryAccent
        )
    }
}

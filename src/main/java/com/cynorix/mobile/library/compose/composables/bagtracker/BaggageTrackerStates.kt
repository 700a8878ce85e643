package com.cynorix.mobile.library.compose.composables.bagtracker

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Shows a title followed by every baggage tracking state, one after another.
 */
val baggageTrackerLambda: @Composable () -> Unit = {
    Text(
        text = "Different baggage tracking states",
        style = AirlineDimens.fonts.textStyle
    )
    ArrivedBagState()
    EnrouteBagState()
    CheckedBagState()
    DelayedBagState()
}

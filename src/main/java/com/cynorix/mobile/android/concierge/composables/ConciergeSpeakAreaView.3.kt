package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Shows the name above the message in a card, writing the card's laid-out height into
 * userMessageHeight after each layout pass.
 */
@Composable
private fun UserMessages(userFullName: List<String>, userMessage: String, userMessageHeight: MutableState<Dp>) {
    // Read here because the layout callback runs outside composition and cannot read composition
    // locals.
    val localDensity = LocalDensity.current
    // The callback is remembered on the state and density so recompositions reuse the same lambda,
    // and a density change rebuilds it so the pixel-to-Dp conversion stays correct.
    val modifier = Modifier
        .onGloballyPositioned(
            // Reports the measured card height back in Dp
            remember(userMessageHeight, localDensity) {
                { coordinates: LayoutCoordinates ->
                    userMessageHeight.value = with(localDensity) { coordinates.size.height.toDp() }
                }
            }
        )
    primaryCard(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.xSmallMargin)
        ) {
            val displayName = userFullName.getDisplayName()
            Text(
                text = displayName,
                style = AirlineDimens.fonts.titleStyle()
            )
            Text(
                text = userMessage,
                style = AirlineDimens.fonts.bodyStyle()
            )
        }
    }
}

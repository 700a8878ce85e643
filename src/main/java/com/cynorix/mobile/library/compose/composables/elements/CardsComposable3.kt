/*
 * Renders a sample row of three FlagView calls, top-aligned and packed toward the start edge. The
 * flags differ only in the arguments they pass, so each one shows a different FlagView option.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal object CardsComposable3 {

    @Composable
    operator fun invoke() {
        Row (
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only this flag sets its position, so the other two use FlagView's default position.
            FlagView(text = "Flag 1", position = FlagViewPosition.START)
            FlagView(text = "Flag 2")
            // Four gradient stops are fixed colors and only the second one comes from the theme,
            // so only that stop changes with the theme.
            FlagView(
                text = "Custom Flag",
                gradientColors = listOf(
                    Color.Red,
                    AirlineDimens.colors.flagAccent(),
                    Color.Yellow,
                    Color.Green,
                    Color.Blue
                )
            )
        }
    }
}

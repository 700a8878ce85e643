/*
 * Lays out three pill buttons side by side in one composable lambda, labelled Edit, Standby and
 * Cancel, each with an empty click handler.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

object `ComposableSingletons$PillButtonKt` {
    /**
     * Pill Button row
     */
    val pillButtonContent: @Composable () -> Unit = @Composable {
        // Spaces the pills by the theme's medium margin and centres them vertically on a common
        // line.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Passes no colours, so this pill takes PillButton's default background and text
            // colour.
            PillButton("Edit") {}
            // Standby and Cancel share the pill background and differ only in their text colour.
            PillButton(
                "Standby",
                backgroundColor = AirlineDimens.colors.pillBackground,
                textColor = AirlineDimens.colors.standbyPillText
            ) {}
            PillButton(
                "Cancel",
                backgroundColor = AirlineDimens.colors.pillBackground,
                textColor = AirlineDimens.colors.cancelPillText
            ) {}
        }
    }
}

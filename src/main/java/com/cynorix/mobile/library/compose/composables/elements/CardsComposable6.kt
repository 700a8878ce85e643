/*
 * Stacks two Text elements in a Column, aligned to the top and the start edge. The first is a
 * short label and the second is a longer sentence. Both use the body font.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal object CardsComposable6 {

    @Composable
    operator fun invoke() {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "The Body",
                style = AirlineDimens.fonts.body()
            )
            // In Compose the explicit color parameter wins over the style's color, so this line is
            // highlighted even though it uses the same body style.
            Text(
                text = "You've got something here that would be bigger than the others. It's also in a different style",
                color = AirlineDimens.colors.textHighlight(),
                style = AirlineDimens.fonts.body()
            )
        }
    }
}

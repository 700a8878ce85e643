/*
 * Renders the overlay button samples, a brand overlay button and a quaternary button, below white
 * body text meant for a coloured background rather than the standard page.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

class OverlayButtonExamplesContent(private val buttonsEnabled: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Text(
            text = "These are buttons which are usually against a non-standard color background " +
                    "(such as in Upsell banners which have branded colors)",
            color = AirlineDimens.colors.white,
            style = AirlineDimens.fonts.body,
        )
        buttonSection {
            BrandOverlayButton(
                text = "Brand Overlay Button",
                enabled = buttonsEnabled.value,
                onClick = OverlayButtonExamplesBrandAction
            )
            // No enabled flag is passed here, so unlike the brand overlay button this sample does
            // not follow the shared buttonsEnabled toggle.
            QuaternaryButton(
                title = "QuaternaryButton",
                onClick = OverlayButtonExamplesQuaternaryAction
            )
        }
    }
}

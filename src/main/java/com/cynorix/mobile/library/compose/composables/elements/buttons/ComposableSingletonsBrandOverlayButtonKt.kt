/*
 * Builds preview content in three nested stages: overlayButtons draws the buttons,
 * overlayButtonSection passes that same lambda to buttonSection, and overlayButtonCard hands the
 * section to primaryCard on the surface color. Each stage is a @JvmField val, so every caller
 * reuses one lambda instance.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Preview content for the brand overlay button: the buttons, their section and the surrounding card.
internal object ComposableSingletonsBrandOverlayButtonKt {
    /**
     * Three variants: default, disabled through enabled = false, and one colored with
     * primaryColor; every onClick does nothing.
     */
    @JvmField
    val overlayButtons: @Composable () -> Unit = {
        brandOverlayButton(
            text = "Upgrade",
            onClick = {}
        )
        brandOverlayButton(
            text = "Disabled",
            enabled = false,
            onClick = {}
        )
        brandOverlayButton(
            text = "Upgrade",
            color = AirlineDimens.colors.primaryColor,
            onClick = {}
        )
    }

    @JvmField
    val overlayButtonSection: @Composable () -> Unit = {
        buttonSection(overlayButtons)
    }

    @JvmField
    val overlayButtonCard: @Composable () -> Unit = {
        primaryCard(
            containerColor = AirlineDimens.colors.surfaceColor,
            content = overlayButtonSection
        )
    }
}

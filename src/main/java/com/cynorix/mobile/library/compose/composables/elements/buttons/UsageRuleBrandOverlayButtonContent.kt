/*
 * Shows a lone brand overlay button, tied to the shared enabled flag and its own usage-rule
 * handler, as the sample for that rule.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class UsageRuleBrandOverlayButtonContent(private val buttonsEnabled: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        BrandOverlayButton(
            text = "Brand Overlay Button",
            enabled = buttonsEnabled.value,
            onClick = UsageRuleBrandOverlayButtonAction
        )
    }
}

/*
 * Emits a primary and then a secondary button with no layout of its own, both following the shared
 * enabled flag.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class UsageRuleButtonContainerWithinCardContent(private val buttonsEnabled: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Placement and spacing come from whatever container calls invoke().
        PrimaryButton(
            text = "Primary Button",
            enabled = buttonsEnabled.value,
            onClick = UsageRuleButtonContainerWithinCardPrimaryAction
        )
        SecondaryButton(
            text = "Secondary Button",
            enabled = buttonsEnabled.value,
            onClick = UsageRuleButtonContainerWithinCardSecondaryAction
        )
    }
}

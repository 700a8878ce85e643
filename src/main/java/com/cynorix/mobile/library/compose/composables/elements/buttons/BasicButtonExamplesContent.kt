/*
 * Renders the primary, secondary and tertiary button samples under an intro paragraph. All three
 * read one shared enabled flag, so a single toggle elsewhere greys them out together.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

class BasicButtonExamplesContent(private val buttonsEnabled: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Text(
            text = "These are the most commonly used buttons throughout ElreRex. " +
                    "Note that TertiaryButton is not normally used directly against a PageView, " +
                    "but is instead most commonly within a PrimaryCard",
            style = AirlineDimens.fonts.body,
        )
        // Reading buttonsEnabled.value during composition subscribes this content to that state,
        // so each change recomposes the three buttons with the new flag.
        buttonSection {
            PrimaryButton(text = "Primary Button",
                enabled = buttonsEnabled.value,
                onClick = BasicButtonExamplesPrimaryAction
            )
            SecondaryButton(text = "Secondary Button",
                enabled = buttonsEnabled.value,
                onClick = BasicButtonExamplesSecondaryAction
            )
            TertiaryButton(text = "Tertiary Button",
                enabled = buttonsEnabled.value,
                onClick = BasicButtonExamplesTertiaryAction
            )
        }
    }
}

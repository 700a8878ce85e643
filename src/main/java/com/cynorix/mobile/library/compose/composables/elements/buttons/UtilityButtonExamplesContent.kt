/*
 * Renders the utility button samples: two sizes of navigation link, an info button, and a stepper
 * row with a caption showing its count. Only the stepper gets the shared enabled flag.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

class UtilityButtonExamplesContent(private val buttonsEnabled: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        SizedNavigationLink(
            text = "Navigation Link (Regular)",
            onClick = UtilityButtonExamplesRegularLinkAction
        )
        SizedNavigationLink(
            text = "Navigation Link (Small)",
            size = NavigationLinkSize.SMALL,
            onClick = UtilityButtonExamplesSmallLinkAction
        )
        InfoButton(onClick = UtilityButtonExamplesInfoAction)
        Row {
            // The count is kept by remember, so it survives recomposition but starts again at 0
            // whenever this Row leaves and re-enters composition.
            val buttonCount = remember { mutableStateOf(0) }
            Text(text = "Stepper Button Count: ${buttonCount.value}", style = AirlineDimens.fonts.caption)
            Spacer(modifier = Modifier.weight(1f))
            // A new CounterViewModel is built on every recomposition from the current enabled flag
            // and the same count state that the caption reads.
            StepperButton(
                viewModel = CounterViewModel(
                    buttonsEnabled.value,
                    buttonCount,
                    1,
                    5,
                    0,
                )
            )
        }
    }
}

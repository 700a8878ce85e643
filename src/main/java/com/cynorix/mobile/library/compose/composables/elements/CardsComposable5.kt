/*
 * Shows a fixed card-body string as Text in the theme's body font. Because operator invoke is
 * declared, callers write CardsComposable5().
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal object CardsComposable5 {

    @Composable
    operator fun invoke() {
        Text(
            text = "Card Body Goes Here",
            style = AirlineDimens.fonts.body()
        )
    }
}

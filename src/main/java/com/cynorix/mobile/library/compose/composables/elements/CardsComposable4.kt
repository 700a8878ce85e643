/*
 * Shows a fixed header string as Text in the theme's body font. Because operator invoke is
 * declared, callers write CardsComposable4().
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal object CardsComposable4 {

    @Composable
    operator fun invoke() {
        Text(
            text = "Custom Header Example",
            style = AirlineDimens.fonts.body()
        )
    }
}

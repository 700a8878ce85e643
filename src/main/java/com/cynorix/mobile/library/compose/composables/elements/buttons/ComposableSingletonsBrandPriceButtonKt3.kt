/*
 * Holds one shared lambda that calls AncillaryMessage with no arguments, for the fourth preview
 * button.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBrandPriceButtonKt3 {
    @JvmField
    val ancillaryMessage: @Composable () -> Unit = {
        AncillaryMessage()
    }
}

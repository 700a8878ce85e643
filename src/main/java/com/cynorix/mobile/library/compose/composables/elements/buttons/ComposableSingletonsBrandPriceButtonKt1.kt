/*
 * Holds one shared lambda that calls AncillaryMessage with no arguments.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBrandPriceButtonKt1 {
    @JvmField
    val ancillaryMessage: @Composable () -> Unit = {
        AncillaryMessage()
    }
}

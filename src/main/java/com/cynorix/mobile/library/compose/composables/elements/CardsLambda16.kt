/*
 * Exposes HeaderOverlayContent as the overlay lambda for one showcase card.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
@Composable
internal fun ExampleHeaderOverlay() {
    HeaderOverlayContent()
}

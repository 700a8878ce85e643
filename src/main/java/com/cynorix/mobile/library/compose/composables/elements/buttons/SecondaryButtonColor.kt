package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.ui.graphics.Color

/**
 * Content colors for a secondary button.
 *
 * @property foreground The color of the button content.
 * @property pressed The color of the button content when pressed.
 */
data class SecondaryButtonColor(
    val foreground: Color? = null,
    val pressed: Color? = null
)

/*
 * Defines one sans-serif text style whose sizes reuse the five-step Int scale from Dimens, running
 * from 12 to 20.
 */
package ui.theme

import androidx.compose.ui.text.font.FontFamily

object Typography {
    val textStyle = TextStyle(
        size = Dimens.IconSizeScale(small = 12, medium = 14, large = 16, xLarge = 18, xxLarge = 20),
        family = FontFamily.SansSerif
    )
    class TextStyle(val size: Dimens.IconSizeScale, val family: FontFamily)
}

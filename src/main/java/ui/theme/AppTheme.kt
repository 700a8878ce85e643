/*
 * Single access point for Dimens, Typography and one fixed color.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object AppTheme {
    val dimens = Dimens
    val color = Color(0xFF1C1F28)
    val typography = Typography
}

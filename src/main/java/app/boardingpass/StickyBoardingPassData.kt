/*
 * Display values for a boarding pass: boardingText is a string resource id, and the other fields
 * may be null.
 */
package app.boardingpass

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class StickyBoardingPassData(
    val origin: String? = null,
    val destination: String? = null,
    @StringRes val boardingText: Int,
    val backgroundGradientColors: List<Color>? = null
)

package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of a card header's image. */
enum class CardHeaderImageSize(val height: Dp) {
    SMALL(120.dp),
    MEDIUM(180.dp),
    LARGE(240.dp)
}

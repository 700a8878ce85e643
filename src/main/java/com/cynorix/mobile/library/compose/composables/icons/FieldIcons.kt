package com.cynorix.mobile.library.compose.composables.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/** The "hide the text" eye of a secure field. */
@Composable
fun visibilityOff() {
    PrimaryIcon(
        IconItem(imageVector = Icons.Filled.VisibilityOff, contentDescription = "Hide"),
        tint = AirlineDimens.colors.paletteTextSecondary
    )
}

/** The "show the text" eye of a secure field. */
@Composable
fun visibilityOn() {
    PrimaryIcon(
        IconItem(imageVector = Icons.Filled.Visibility, contentDescription = "Show"),
        tint = AirlineDimens.colors.paletteTextSecondary
    )
}

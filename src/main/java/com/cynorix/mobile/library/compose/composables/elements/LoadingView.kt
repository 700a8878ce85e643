package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The kit's indeterminate loading spinner, shown while a screen waits for its content.
 */
@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = AirlineDimens.colors.loaderTint())
}

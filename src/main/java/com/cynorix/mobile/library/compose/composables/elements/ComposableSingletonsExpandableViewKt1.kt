package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composable

/**
 * Empty ElementScope content.
 */
internal val ComposableSingletonsExpandableViewKt1: @Composable ElementScope.() -> Unit = {
}

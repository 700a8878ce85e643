package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.icons.NavigationIcons

/**
 * Navigation icons for a text field.
 */
// Internal use only. Do not call from other modules.
internal val ComposableSingletonsTextFields3: @Composable () -> Unit = {
    NavigationIcons()
}

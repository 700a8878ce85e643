package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.icons.NavigationIcons

/**
 * Lambda-3: ComposableSingletons$TextFieldsKt.lambda-3.<anonymous> (TextFields.kt:627)
 */
// Internal use only. Do not call from other modules.
internal val ComposableSingletonsTextFields3: @Composable () -> Unit = {
    NavigationIcons()
}

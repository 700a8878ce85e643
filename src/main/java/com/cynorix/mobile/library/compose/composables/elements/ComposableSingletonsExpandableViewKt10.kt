/*
 * Wraps ExampleExpandableViewContent in a composable lambda with no parameters or receiver.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composable

internal val ComposableSingletonsExpandableViewKt10: @Composable () -> Unit = {
    ExampleExpandableViewContent()
}

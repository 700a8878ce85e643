/*
 * Supplies ExampleBodyContent as content that runs with ElementScope as its receiver.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composable

internal val ComposableSingletonsExpandableViewKt13: @Composable ElementScope.() -> Unit = {
    ExampleBodyContent()
}

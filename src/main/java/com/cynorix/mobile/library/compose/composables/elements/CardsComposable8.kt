/*
 * Emits nothing either, so this slot also renders empty when called.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composable

internal object CardsComposable8 {

    @Composable
    operator fun invoke() {
        // Empty slot content.
    }
}

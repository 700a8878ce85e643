/*
 * Supplies a single true value as a Boolean parameter for composable previews.
 */
package com.cynorix.mobile.library.compose.composables.peekingcarousel

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

class BooleanPreviewProvider : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(true)
}

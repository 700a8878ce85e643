package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item for the top disclaimer text.
 *
 * @param text Text to render.
 */
internal class TopDisclaimerItem(private val text: String) {
    /**
     * Emits the top disclaimer row.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Only delegates; the disclaimer string is fixed when this item is built.
        TopDisclaimerText(rawText = text)
    }
}

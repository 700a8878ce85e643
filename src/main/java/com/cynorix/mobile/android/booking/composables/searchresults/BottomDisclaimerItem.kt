/*
 * Holds disclaimer text and renders it through BottomDisclaimerText when invoked as a lazy list
 * entry.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class BottomDisclaimerItem(private val disclaimerText: String) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        BottomDisclaimerText(rawText = disclaimerText)
    }
}

/*
 * Draws a loading placeholder of stacked redacted lines sized like body text, one per entry in
 * alphas, each spanning a different share of the available width.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.redactedloader.RedactedLoaderLabel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Width fractions of the placeholder lines
private val alphas = listOf(1.0f, .41f, 0.65f)

@Composable
fun AssistSkeletonLoaderView() {
    // One label per list entry, so adding a fraction adds a line; the second line, for example,
    // fills 41% of the width.
    repeat(alphas.size) { index ->
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth(alphas[index]),
            AirlineDimens.fonts.body,
        )
    }
}

@Composable
private fun Preview() {
    // Wraps the loader in PageView with default content.
    PageView { AssistSkeletonLoaderView() }
}

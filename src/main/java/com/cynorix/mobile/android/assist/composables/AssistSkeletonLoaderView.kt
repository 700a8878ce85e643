/*
 * Draws a skeleton placeholder of redacted loader lines in the assist gradient, one line per width
 * fraction.
 */
package com.cynorix.mobile.android.assist.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.redactedloader.RedactedLoader
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme

private val lineWidthFractions = listOf(1f, 0.41f, 0.65f)

@Composable
internal fun SkeletonLoader() {
    lineWidthFractions.forEach { fraction ->
        RedactedLoader(
            modifier = Modifier.fillMaxWidth(fraction),
            gradient = AppTheme.gradients.assistGradient,
        )
    }
}

@Composable
private fun SkeletonLoaderPreview() {
    PageView {
        SkeletonLoader()
    }
}

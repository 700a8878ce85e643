/*
 * Supplies a header lambda that calls showBrandPriceHeader with a "Not Allowed" label and a remote
 * badge image; the last bordered price button uses it as topContent.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBrandPriceButtonKt10 {
    @JvmField
    val notAllowedHeader: @Composable () -> Unit = {
        showBrandPriceHeader(
            expandedContent = "Not Allowed",
            badgeUrl = "https://stg-content.example/content/dam/content-api/images/NotAllowed3x.png"
        )
    }
}

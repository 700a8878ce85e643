/*
 * Preview lambda that renders NextGenSkyMilesWelcomeBanner with a sample name, a number string and
 * four empty callbacks.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNextGenSkymilesWelcomeBannerKt {
    val welcomeBannerPreview: @Composable () -> Unit = {
        NextGenSkyMilesWelcomeBanner(
            "Test Account",
            "12345678",
            {},
            {},
            {},
            {}
        )
    }
}

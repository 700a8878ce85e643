/*
 * Keeps three composable lambdas as fields of one object, so each reference returns the same
 * instance.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

/**
 * Composable lambdas declared in RedactedTripRequirementsBannerView.kt.
 */
internal object ComposableSingletonsRedactedTripRequirementsBannerViewKt {
    val `firstLambda-1`: @Composable () -> Unit = { RedactedTripRequirementsBannerView() }
    /**
     * Draws the same banner as the first lambda, as a separate instance.
     */
    val `secondLambda-2`: @Composable () -> Unit = { RedactedTripRequirementsBannerView() }
    /**
     * Draws the banner's preview rather than the banner itself.
     */
    val `thirdLambda-3`: @Composable () -> Unit = {
        RedactedTripRequirementsBannerViewPreview()
    }
}

/*
 * Stores a composable block calling CheckInCompleteView with the fixed number 2 and a no-op
 * callback.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

val ComposableSingletonsTripRequirementsBannerViewKt2: @Composable() () -> Unit =
    { CheckInCompleteView(2, {}) }

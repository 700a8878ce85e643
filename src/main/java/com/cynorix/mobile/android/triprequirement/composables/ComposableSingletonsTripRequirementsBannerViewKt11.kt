/*
 * Stores a composable block calling CheckInOneOrMoreReadyToCheckInView with the fixed number 1 and
 * a no-op callback.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

val ComposableSingletonsTripRequirementsBannerViewKt11: @Composable() () -> Unit =
    { CheckInOneOrMoreReadyToCheckInView(1, {}) }

/*
 * Stores a composable block calling CheckInOneOrMoreCheckedInView with the fixed number 4 and a
 * no-op callback.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

val ComposableSingletonsTripRequirementsBannerViewKt10: @Composable() () -> Unit =
    { CheckInOneOrMoreCheckedInView(4, {}) }

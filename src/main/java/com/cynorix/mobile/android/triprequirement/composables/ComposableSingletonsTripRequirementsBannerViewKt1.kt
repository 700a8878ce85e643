/*
 * Stores a composable block that calls PreCheckInSinglePaxNotStartedView with a constant label and
 * two no-op callbacks.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

val ComposableSingletonsTripRequirementsBannerViewKt1: @Composable() () -> Unit =
    { PreCheckInSinglePaxNotStartedView("4 Days Untill Check-In", {}, {}) }

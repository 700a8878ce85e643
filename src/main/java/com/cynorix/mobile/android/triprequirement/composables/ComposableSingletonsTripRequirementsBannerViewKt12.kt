package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

// The first argument is left at its default value
val ComposableSingletonsTripRequirementsBannerViewKt12: @Composable() () -> Unit =
    { CheckInCompleteView {} }

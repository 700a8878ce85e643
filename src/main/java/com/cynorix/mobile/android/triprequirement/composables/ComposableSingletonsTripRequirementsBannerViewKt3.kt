/*
 * Stores a composable block calling FormVerificationErrorView with a no-op callback first and a
 * fixed text second.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

val ComposableSingletonsTripRequirementsBannerViewKt3: @Composable() () -> Unit =
    { FormVerificationErrorView({}, "") }

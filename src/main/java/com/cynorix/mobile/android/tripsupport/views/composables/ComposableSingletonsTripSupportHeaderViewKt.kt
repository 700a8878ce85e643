/*
 * Holds a composable preview lambda that renders TripSupportHeader with a fixed headerTitle
 * argument.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.runtime.Composable

object ComposableSingletonsTripSupportHeaderViewKt {
    val headerPreview: @Composable () -> Unit = {
        TripSupportHeader(headerTitle = "")
    }
}

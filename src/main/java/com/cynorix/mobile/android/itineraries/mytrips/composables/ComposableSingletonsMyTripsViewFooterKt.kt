/*
 * Holds one composable lambda that renders MyTripsViewFooter with no arguments.
 */
package com.cynorix.mobile.android.itineraries.mytrips.composables

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMyTripsViewFooterKt {
    @JvmField
    val myTripsViewFooter: @Composable () -> Unit = {
        MyTripsViewFooter()
    }
}

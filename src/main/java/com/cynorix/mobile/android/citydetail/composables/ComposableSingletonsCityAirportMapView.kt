/*
 * Holds one preview lambda that shows CityAirportMapView for "SLC" with an empty callback.
 */
package com.cynorix.mobile.android.citydetail.composables

import androidx.compose.runtime.Composable

internal object ComposableSingletonsCityAirportMapView {
    private val airportMapPreview: @Composable () -> Unit = {
        CityAirportMapView("", "SLC") { }
    }

    /**
     * Returns the same lambda instance on each call.
     */
    fun getAirportMapPreview(): @Composable () -> Unit = airportMapPreview
}

/*
 * Holds one preview lambda that passes PopulateTransitDetails a fixed ArrivalCityDetailModel with
 * Salt Lake sample values, and hands it out through a getter.
 */
package com.cynorix.mobile.android.citydetail.composables

import androidx.compose.runtime.Composable
import city.models.ArrivalCityDetailModel

internal object ComposableSingletonsCityGoogleMapTransitView {
    /**
     * Built once when the object is created, so getTransitMapPreview returns this same instance
     * every time.
     */
    private val transitMapPreview: @Composable () -> Unit = {
        PopulateTransitDetails(
            ArrivalCityDetailModel(
                "Salt Lake Int",
                "Url",
                "7 mi (11 km) North West",
                Pair("Utah Transit, Taxi", "Url")
            )
        )
    }

    fun getTransitMapPreview(): @Composable () -> Unit {
        return transitMapPreview
    }
}

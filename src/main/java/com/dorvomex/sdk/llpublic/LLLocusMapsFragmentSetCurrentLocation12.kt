/*
 * Sets the current location from a suspend call. A location is built only when both the
 * coordinates and a level ID are given. The call then waits until no path calculation or location
 * update is in progress, and finally dispatches the actions produced for that location. With
 * either argument null, a null location is passed on.
 */
package com.dorvomex.sdk.llpublic

import android.util.Log
import com.dorvomex.sdk.llprivate.actionsForMaybeSettingCurrentLocation
import com.dorvomex.sdk.llprivate.createCurrentLocation
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.llLatLngToMapboxLatLng
import kotlinx.coroutines.delay

internal class LLLocusMapsFragmentSetCurrentLocation12(
        private val latLng: LLLatLng?,
        private val levelID: String?,
        private val fragment: LLLocusMapsFragment,
    ) {

    suspend operator fun invoke() {
        val currentLocation =
            if (latLng != null && levelID != null) {
                val mapboxLatLng = llLatLngToMapboxLatLng(latLng)!!
                // Needs a loaded venue, since the !! throws otherwise.
                val level = findLevelById(fragment.llState().venue!!.buildings, levelID)
                val currentLocation = createCurrentLocation(
                    mapboxLatLng,
                    level
                )
                currentLocation
            } else {
                null
            }

        Log.d("dorvomex", "setCurrentLocation ${currentLocation} isCalculateNavPathInProgress=${fragment.llViewModel.llState.value!!.isCalculateNavPathInProgress.value} isSetCurrentLocationInProgress=${fragment.llViewModel.llState.value!!.isSetCurrentLocationInProgress.value}")

        // Wait until neither a nav path calculation nor a current location update is in progress
        while (true == fragment.llViewModel.llState.value!!.isCalculateNavPathInProgress.value ||
            true == fragment.llViewModel.llState.value!!.isSetCurrentLocationInProgress.value
        ) {
            // Polls every 50 ms with no timeout, suspending rather than blocking, so the call
            // waits for as long as either flag stays true.
            delay(50L)
        }

        Log.d("dorvomex", "setCurrentLocation ${currentLocation} dispatching actionsForSettingCurrentLocation")

        // The camera position is read after the wait, so it reflects any movement made in the
        // meantime.
        fragment.llViewModel.dispatchMultipleActions(
            actionsForMaybeSettingCurrentLocation(
                fragment.llState(),
                currentLocation,
                fragment.llViewModel.mapboxMap.cameraPosition
            )
        )
    }
}

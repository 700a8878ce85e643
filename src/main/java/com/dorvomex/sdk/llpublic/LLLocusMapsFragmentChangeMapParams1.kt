/*
 * Collects optional camera and level actions from a position, zoom radius and level ID into one
 * list, then hands the list to the view model in a single dispatch. Camera actions are added
 * before level actions, so they come first in the dispatched list.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter
import com.dorvomex.sdk.llprivate.findLevelById
import com.mapbox.mapboxsdk.geometry.LatLng

internal class LLLocusMapsFragmentChangeMapParams1(
    private val latLng: LLLatLng?,
    private val zoomRadius: Int?,
    private val levelID: String?,
    private val fragment: LLLocusMapsFragment,
): Function0<Unit> {

    override fun invoke() {
        val actions = mutableListOf<LLAction>()
        val latLng = latLng?.let { LatLng(it.latitude, it.longitude) }
        val zoomRadius = zoomRadius
        // At most one camera action is added. Both values give a combined pan and zoom, either one
        // alone gives a pan or a zoom, and neither adds no camera action.
        if (latLng != null && zoomRadius != null) {
            actions.add(LLAction.PanAndZoomStart(latLng, zoomRadius, true))
        } else if (latLng != null) {
            actions.add(LLAction.PanStart(latLng, true))
        } else if (zoomRadius != null) {
            actions.add(LLAction.ZoomStart(zoomRadius, true))
        }
        levelID?.let {
            // Runs only for a non-null level ID and needs a loaded venue, since the !! throws
            // otherwise.
            val levelOnWhichToOperate = findLevelById(fragment.llState().venue!!.buildings, it)
            actions.addAll(
                actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                    state = fragment.llState(),
                    level = levelOnWhichToOperate,
                    venueMapboxLatLng = fragment.llViewModel.mapboxMap.cameraPosition.target!!,
                    oldCameraPosition = fragment.llViewModel.mapboxMap.cameraPosition,
                    isAnimateCamera = true,
                    clearSelectedPOIOnLevelChange = true
                )
            )
        }
        fragment.llViewModel.dispatchMultipleActions(actions)
    }
}

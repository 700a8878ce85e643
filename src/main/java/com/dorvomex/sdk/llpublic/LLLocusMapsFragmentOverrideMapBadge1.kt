/*
 * Registers the bitmap as a map style image under an id derived from the POI id, points that POI's
 * badge at the image, and then dispatches the start of custom badge display.
 */
package com.dorvomex.sdk.llpublic

import android.graphics.Bitmap
import com.dorvomex.sdk.llprivate.overrideMapBadgeInternal
import com.dorvomex.sdk.llprivate.mapboxImageID

internal class LLLocusMapsFragmentOverrideMapBadge1(private val poiID: String,
                                                    private val fragment: LLLocusMapsFragment,
                                                    private val bitmap: Bitmap): Function0<Unit> {

    override fun invoke() {
        val imageID = mapboxImageID(poiID)
        // Requires a loaded style, since the !! throws otherwise.
        fragment.llViewModel.mapboxMap.style!!.addImage(imageID, bitmap)
        overrideMapBadgeInternal(fragment.llViewModel, poiID, imageID)
        fragment.llViewModel.dispatchActionShowCustomBadgesStart()
    }
}

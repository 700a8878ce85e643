/*
 * Passes the marker's id to its click callback, and does nothing when no callback is set.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Marker

internal class LLLocusMapsFragmentHandleMarkerTap1(
    private val marker: Marker,
): Function0<Unit> {

    override fun invoke() {
        marker.onMarkerClickCallback?.onMarkerClick(marker.id)
    }
}

package com.dorvomex.sdk.llpublic

/**
 * Hears taps on a marker shown with LLLocusMapsFragment.showMarker; gets the marker's id.
 */
interface LLOnMarkerClickListener {
    fun onMarkerClick(markerID: String)
}

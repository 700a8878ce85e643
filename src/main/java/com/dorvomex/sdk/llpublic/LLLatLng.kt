package com.dorvomex.sdk.llpublic

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A point on the map in degrees, as the SDK's public calls take and return it.
 */
data class LLLatLng(val latitude: Double, val longitude: Double) {
    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)
}

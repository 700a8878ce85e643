package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLLatLng
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * The Mapbox form of a public point; null stays null.
 */
fun llLatLngToMapboxLatLng(latLng: LLLatLng?): LatLng? =
    latLng?.let { LatLng(it.latitude, it.longitude) }

package com.cynorix.mobile.android.mirivik.composables

import com.google.android.gms.maps.model.LatLng

/**
 * Whether a flight-path point can be drawn: both values are numbers, and the point is not 0,0,
 * which stands for a position the answer left out.
 */
fun LatLng.isValidCoordinate(): Boolean =
    !latitude.isNaN() && !longitude.isNaN() && !(latitude == 0.0 && longitude == 0.0)

@file:JvmName("FirebaseAirportRepositoryKt")

package com.cynorix.mobile.android.core.commons.database.repository

import androidx.annotation.VisibleForTesting

// Degrees searched around a location, in latitude and longitude, for nearby airports.
@VisibleForTesting
const val nearByAirportLatLonDiff = 3.57

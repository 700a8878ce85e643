package com.cynorix.mobile.android.core.commons.database.airport

import androidx.annotation.Keep

/**
 * The bundled airports.json: its data version and the airports keyed by code.
 */
@Keep
data class Airports(
    var version: Long = 0L,
    var airports: Map<String, AirportsItem>? = null,
)

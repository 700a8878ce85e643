package com.cynorix.mobile.android.core.commons.database.airport

import androidx.annotation.Keep

/**
 * One airport of the airport database, read from the bundled airports.json (Gson) and from the
 * Firebase realtime database (which needs the no-argument constructor and settable fields).
 */
@Keep
data class AirportsItem(
    var code: String = "",
    var name: String = "",
    var fullName: String = "",
    var cityCode: String = "",
    var cityName: String = "",
    var cityType: String = "",
    var countryCode: String = "",
    var region: String? = null,
    var timeZone: String? = null,
    var alias: List<String>? = null,
    var lat: Double = 0.0,
    var long: Double = 0.0,
    var disabled: Int = 0,
    var sortOrder: Int = 0,
    var defaultImageUri: String? = null,
    var retinaImageUri: String? = null,
    var groundTransportationCount: Int = 0,
)

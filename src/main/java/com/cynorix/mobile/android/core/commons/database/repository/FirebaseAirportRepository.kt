/*
 * Keeps airports in memory in a map built once at construction: first from a bundled JSON read,
 * then overlaid with entries from Firebase. Every lookup goes through getAirports(), the live
 * values view of that map. Because getAirports() is open, a subclass can supply other data.
 * Predictive search keeps enabled airports that match on any of several fields, sorts them, then
 * moves one code match to the front. Nearby search takes a square box of nearByAirportLatLonDiff
 * degrees around a point and orders the hits by summed coordinate difference.
 */
package com.cynorix.mobile.android.core.commons.database.repository

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.cynorix.mobile.android.core.commons.database.FirebaseDatabaseHelper
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem

import kotlin.math.abs

open class FirebaseAirportRepository(context: Context) :
        IAirportDatabaseManager {
    /**
     * Must be assigned by initAirportMaps before any read; the init block below does this.
     */
    private lateinit var airportsMap: MutableMap<String, AirportsItem>
    init {
        initAirportMaps(FirebaseDatabaseHelper.getFirebaseDatabaseHelper(context))
    }

    @VisibleForTesting
    fun initAirportMaps(firebaseDatabaseHelper: FirebaseDatabaseHelper) {
        val localAirports = firebaseDatabaseHelper.readAirportsDataFromJson()
        // Starts from an empty map when the JSON read yields null or has no airports.
        airportsMap = localAirports?.airports?.toMutableMap() ?: mutableMapOf()

        // Runs after the local load, so a Firebase entry replaces a local one with the same key.
        airportsMap.putAll(firebaseDatabaseHelper.getAirportsFromFirebase())
    }

    override fun getPredictiveTextResults(typedValue: String) : List<AirportsItem> {
        val airportSearchList = getAirports().filter {
            // Only airports with disabled == 0 qualify. One field matching is enough: the code
            // must equal the text exactly, the other fields need only start with it, and a null
            // alias or region counts as no match.
            it.disabled == 0 &&
                    (it.alias?.any { airportCodeStr ->
                        airportCodeStr.startsWith(typedValue, ignoreCase = true)
                    } == true ||
                            it.cityCode.startsWith(typedValue, ignoreCase = true) ||
                            it.fullName.startsWith(typedValue, ignoreCase = true) ||
                            it.name.startsWith(typedValue, ignoreCase = true) ||
                            it.cityName.startsWith(typedValue, ignoreCase = true) ||
                            it.region?.startsWith(typedValue, ignoreCase = true) == true ||
                            it.code.equals(typedValue, ignoreCase = true))
        }.sortedWith(compareBy({ it.sortOrder }, { it.fullName })).toMutableList()
        // Example: sorted result [X with code "MXL", Y with code "LHR"] and text "lh" gives [Y,
        // X].
        return sortByCode(typedValue, airportSearchList)
    }

    // Moves the first airport whose code contains the search text to the front of the list.
    private fun sortByCode(search: String, airports: MutableList<AirportsItem>) : List<AirportsItem> {
        // Uses contains, not a prefix test, so "ON" would pick "LON". Only the first such airport
        // in sortOrder/fullName order moves.
        val airport = airports.firstOrNull { it.code.contains(search, ignoreCase = true) }
        airport?.let {
            airports.remove(it)
            airports.add(0, it)
        }
        return airports
    }

    @VisibleForTesting
    open fun getAirports(): MutableCollection<AirportsItem> = airportsMap.values

    @VisibleForTesting
    fun getLatLongOffset() = nearByAirportLatLonDiff

    override fun getAirportCountryCode(context: Context, cityCode: String): String? {
        // Case-sensitive prefix match on cityCode; returns null when no airport matches or its
        // countryCode is null.
        return getAirports().firstOrNull { it.cityCode.startsWith(cityCode) }?.countryCode
    }

    override fun getAirportLocation(context: Context, airportCode: String): AirportLocation {
        // Stays AirportLocation.none() when no airport matches airportCode.
        var airportLocation = AirportLocation.none()
        getAirportsItem(context, airportCode)?.let {
            airportLocation = AirportLocation(it.lat, it.long)
        }
        return airportLocation
    }

    override fun getAirportsItem(context: Context, airportCode: String): AirportsItem? {
        // Case-sensitive prefix test on cityCode or code; the first airport in iteration order
        // that matches either one wins.
        return getAirports().firstOrNull { it.cityCode.startsWith(airportCode) || it.code.startsWith(airportCode) }
    }

    override fun getNearByAirportLocation(context: Context, latitude: Double, longitude: Double): List<AirportsItem> {
        // With latitude 50.0 and offset 3.57 the range is 46.43..53.57, and both ends are
        // included.
        val latStart = latitude - getLatLongOffset()
        val latEnd = latitude + getLatLongOffset()
        val longStart = longitude - getLatLongOffset()
        val longEnd = longitude + getLatLongOffset()
        return getAirports().filter {
            it.lat in latStart..latEnd && it.long in longStart..longEnd
        }.toMutableList().apply {
            // Closest first, by the sum of the latitude and longitude differences.
            sortWith(
                kotlin.Comparator { location1, location2 ->
                    val distance1 = abs(
                        location1.lat - latitude
                    ) + abs(
                        location1.long -
                                longitude
                    )

                    val distance2 = abs(
                        location2.lat - latitude
                    ) + abs(
                        location2.long -
                                longitude
                    )
                    // For the point (50, 10), an airport at (51, 12) scores 1 + 2 = 3. sortWith is
                    // stable, so ties keep their filtered order.
                    distance1.compareTo(distance2)
                }
            )
        }
    }
}

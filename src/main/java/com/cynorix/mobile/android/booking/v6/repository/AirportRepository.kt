package com.cynorix.mobile.android.booking.v6.repository

import android.content.Context
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for handling airport data operations
 * Uses the existing IAirportDatabaseManager to access airport database
 */
class AirportRepository(
    private val context: Context
) {
    /**
     * The database instance is created on first use. Both callers reach it inside the IO
     * dispatcher, so that setup stays off the calling thread.
     */
    private val airportDatabaseManager: IAirportDatabaseManager by lazy {
        IAirportDatabaseManager.Companion.getAirportDatabaseInstance(context)
    }

    /**
     * Get nearby airports from current coordinates
     * Returns at most MAX_NEARBY_CITIES results, or an empty list on failure
     */
    suspend fun getNearbyAirports(latitude: Double, longitude: Double): List<AirportsItem> = withContext(Dispatchers.IO) {
        try {
            // This caps the results at three, even if the database returns more nearby airports.
            airportDatabaseManager.getNearByAirportLocation(context, latitude, longitude).take(MAX_NEARBY_CITIES)
        } catch (e: Exception) {
            // Any failure gives an empty list, so callers cannot tell an error from having no
            // airports nearby.
            emptyList()
        }
    }

    /**
     * Search airports using text input
     * Leverages the existing prediction text results from the airport database
     */
    suspend fun searchAirports(query: String): List<AirportsItem> = withContext(Dispatchers.IO) {
        try {
            // These results are not capped. A failure gives an empty list, the same as a query
            // with no matches.
            airportDatabaseManager.getPredictiveTextResults(query)
        } catch (e: Exception) {
            emptyList()
        }
    }

    companion object {
        private const val MAX_NEARBY_CITIES = 3
    }
}

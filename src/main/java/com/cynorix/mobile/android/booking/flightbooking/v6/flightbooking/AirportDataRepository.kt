package com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking

import android.content.Context

import com.cynorix.mobile.android.core.commons.database.repository.FirebaseAirportRepository

/**
 * AirportDataRepository provides functionalities related to Airport Name and region from airport code.
 * Contains methods to retrieve airport names and region data from airport code.
 */
class AirportDataRepository(private val firebaseAirportRepository: FirebaseAirportRepository, private val context: Context) {

    /**
     * Returns the airport name and region for the given airport code.
     *
     * @param airportCode The airport code.
     * @return Pair containing the airport name and region,or Pair(null,null) if not found.
     */
    fun getAirportNameFromCode(airportCode: String): Pair<String?, String?> {
        // The first element is the item's cityName, not a separate airport name. Both elements are
        // null when no item is found for the code.
        val airportsItem = firebaseAirportRepository.getAirportsItem(context, airportCode)
        return Pair(airportsItem?.cityName, airportsItem?.region)
    }
}

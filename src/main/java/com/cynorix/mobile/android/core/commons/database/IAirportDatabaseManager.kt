package com.cynorix.mobile.android.core.commons.database

import android.content.Context
import com.cynorix.mobile.android.core.commons.database.airport.AirportImageRecord
import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import com.cynorix.mobile.android.core.commons.database.repository.FirebaseAirportRepository

/**
 * Look-ups in the airport database.
 */
interface IAirportDatabaseManager {
    fun getPredictiveTextResults(typedValue: String): List<AirportsItem>
    fun getAirportCountryCode(context: Context, cityCode: String): String?
    fun getAirportLocation(context: Context, airportCode: String): AirportLocation
    fun getAirportsItem(context: Context, airportCode: String): AirportsItem?
    fun getNearByAirportLocation(context: Context, latitude: Double, longitude: Double): List<AirportsItem>

    fun getCityName(context: Context, airportCode: String): String? =
        getAirportsItem(context, airportCode)?.cityName

    fun getRegion(context: Context, airportCode: String): String? =
        getAirportsItem(context, airportCode)?.region

    /** The airport's picture, or null when the airport data names none. */
    fun getAirportImageRecord(context: Context, airportCode: String): AirportImageRecord? =
        getAirportsItem(context, airportCode)?.takeIf { it.defaultImageUri != null || it.retinaImageUri != null }
            ?.let { AirportImageRecord(0, it.defaultImageUri, it.retinaImageUri) }

    fun getNumberOfGroundTransportationOptionsFor(context: Context, airportCode: String): Int =
        getAirportsItem(context, airportCode)?.groundTransportationCount ?: 0

    companion object {
        @Volatile
        private var instance: IAirportDatabaseManager? = null

        /**
         * The one airport database of the app, backed by the Firebase repository. Locked with a
         * synchronized block: @Synchronized on an interface's @JvmStatic method gives a static
         * synchronized interface method, which the JVM refuses to load (ClassFormatError).
         */
        @JvmStatic
        fun getAirportDatabaseInstance(context: Context): IAirportDatabaseManager = synchronized(this) {
            instance ?: FirebaseAirportRepository(context.applicationContext).also { instance = it }
        }
    }
}

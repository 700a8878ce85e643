/*
 * Looks up airport details by code. City and region names come from AirportCityNames, while
 * location and image come from the airport database, which is fetched again on each call using the
 * stored context.
 */
package location

import android.content.Context
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation
import com.cynorix.mobile.android.util.AirportCityNames

class AirportDataSource(private val context: Context) {

    fun getAirportCity(airportCode: String?): String = AirportCityNames.cityName(context, airportCode)

    fun getAirportRegion(airportCode: String?): String = AirportCityNames.regionName(context, airportCode)

    /**
     * Callers must pass a non-null code, because the !! throws NullPointerException on null.
     */
    fun getAirportLocation(airportCode: String?): AirportLocation? =
        IAirportDatabaseManager.getAirportDatabaseInstance(context).getAirportLocation(context, airportCode!!)

    fun getAirportImageUrl(airportCode: String?): String? {
        val airportDatabase = IAirportDatabaseManager.getAirportDatabaseInstance(context)
        val imageUrl = airportCode?.let {
            airportDatabase.getAirportImageRecord(context, it)?.retinaURI
        }
        // Removes one leading slash, so "/a/b.png" becomes "a/b.png". A null code or a missing
        // image record returns null.
        return if (imageUrl?.startsWith("/") == true) imageUrl.substring(1) else imageUrl
    }
}

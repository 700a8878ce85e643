/*
 * Builds a localized route description from two airport codes. describeRoute looks up both airport
 * records in the airport database, and only when both are found does it pass them to formatRoute.
 * formatRoute formats each airport with formatAirport and joins the two results through a route
 * string resource.
 */
package baggage2

import android.content.Context
import android.content.res.Resources
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import kotlin.jvm.JvmStatic

class AirportRouteFormatter {

    companion object {

        // Returns an empty string when either airport is not found
        @JvmStatic
        fun describeRoute(originAirportCode: String, destinationAirportCode: String, context: Context): String {
            val airportDatabaseInstance = IAirportDatabaseManager.getAirportDatabaseInstance(context)

            val originAirportRecord = airportDatabaseInstance.getAirportsItem(context, originAirportCode)
            // Both lookups run before either result is checked, so the destination is queried even
            // when the origin is missing.
            val destinationAirportRecord = airportDatabaseInstance.getAirportsItem(context, destinationAirportCode)

            return if (originAirportRecord == null) {
                ""
            } else destinationAirportRecord?.let {
                val resources = context.resources
                formatRoute(resources, originAirportRecord, it)
            } ?: ""
        }

        private fun formatRoute(resources: Resources, originAirportRecord: AirportsItem, destinationAirportRecord: AirportsItem): String {
            val originFormatted = formatAirport(originAirportRecord, resources)
            val destinationFormatted = formatAirport(destinationAirportRecord, resources)

            // The format gets the origin first and the destination second, so its placeholders
            // must follow that order.
            return resources.getString(StringResources.airportRouteFormat, originFormatted, destinationFormatted)
        }

        private fun formatAirport(airportsItem: AirportsItem, resources: Resources): String {
            val cityCodeRegion = airportsItem.cityName
            val regionCode = airportsItem.region
            val countryCode = airportsItem.countryCode

            // The arguments go in the order city name, region, country code, and the placeholders
            // of the location format must match that order.
            return resources.getString(StringResources.airportLocationFormat, cityCodeRegion, regionCode, countryCode)
        }

    }
}

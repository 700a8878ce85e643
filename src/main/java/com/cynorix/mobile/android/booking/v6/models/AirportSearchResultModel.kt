/*
 * Holds one airport picked in predictive search as a Parcelable value. Each value is tagged with
 * the search field it fills and a trip index that defaults to Defaults.TRIP_INDEX (0). The
 * companion from builds it from an AirportsItem, and toAirportSourceDestinationModel narrows it
 * back to code, name and city.
 */
package com.cynorix.mobile.android.booking.v6.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.v6.AirportInfoModel
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AirportSearchResultModel(
    val airportCode: String,
    val airportName: String,
    val airportCity: String,
    val airportState: String,
    val airportCityType: String,
    val searchSource: PredictiveSearchSource,
    val tripIndex: Int = Defaults.TRIP_INDEX
) : Parcelable {

    /**
     * Keeps only code, name and city, so state, city type, search source and trip index are not
     * carried into the AirportInfoModel.
     */
    fun toAirportSourceDestinationModel(): AirportInfoModel {
        return AirportInfoModel(
            abbreviation = airportCode,
            fullName = airportName,
            city = airportCity
        )
    }

    companion object {
        /**
         * Maps an AirportsItem field by field. Omitting tripIndex gives 0, the same default the
         * constructor uses.
         */
        fun from(
            airportsItem: AirportsItem,
            searchSource: PredictiveSearchSource,
            tripIndex: Int = Defaults.TRIP_INDEX
        ): AirportSearchResultModel {
            return AirportSearchResultModel(
                airportCode = airportsItem.code,
                airportName = airportsItem.fullName,
                airportCity = airportsItem.cityName,
                // Falls back to the country code when no region is known
                airportState = airportsItem.region ?: airportsItem.countryCode,
                airportCityType = airportsItem.cityType,
                searchSource = searchSource,
                tripIndex = tripIndex
            )
        }
    }
}

/*
 * Immutable arrival airport details, compared by value across fields.
 */
package city.models

data class ArrivalCityDetailModel(
    val airportName: String,
    val airportUrl: String,
    val cityCenterDistance: String,
    val groundTransportationOptions: Pair<String, String>
)

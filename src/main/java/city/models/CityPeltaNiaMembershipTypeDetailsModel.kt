/*
 * Value holder for one membership detail entry, compared by all six fields.
 */
package city.models

data class CityPeltaNiaMembershipTypeDetailsModel(
    val carrier: String,
    val location: String,
    val locationNote: String,
    val hasAmenities: Boolean,
    val hours: String,
    val localAmenities: Pair<Boolean, Boolean>
)

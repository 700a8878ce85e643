package city.models

/**
 * Where the arrival city's airport lies, for the transit map.
 */
data class CityDetails(
    val latitude: Double,
    val longitude: Double
)

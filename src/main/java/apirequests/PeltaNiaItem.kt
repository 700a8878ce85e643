package apirequests

/**
 * One airport in the Sky Club search lists (nearby clubs, the trip's airports, recent searches):
 * the city line shown, the airport code and the airport name.
 */
data class PeltaNiaItem(
    val city: String,
    val airportCode: String,
    val name: String
)

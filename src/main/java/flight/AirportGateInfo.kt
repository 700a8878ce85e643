/*
 * Pairs an airport code with a gate as two read-only strings.
 */
package flight

class AirportGateInfo(
    val airportCode: String,
    val airportGate: String
)

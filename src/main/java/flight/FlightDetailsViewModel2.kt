/*
 * Carries one flight's display details as constructor properties on a ViewModel that has no
 * behaviour of its own.
 */
package flight

import androidx.lifecycle.ViewModel

/**
 * Only flightNumber has a default, null, and only arrivalCode can be reassigned.
 */
class FlightDetailsViewModel2(
    val flightNumber: String? = null,
    val departureTime: String,
    val arrivalTime: String,
    val flightStatus: String,
    val arrivalTimeMessage: String?,
    val departureTimeMessage:String?,
    val departureDate:String?,
    val arrivalDate:String?,
    val departureCode:String,
    val flightDuration:String,
    var arrivalCode:String,
    val departureCity:String,
    val arrivalCity:String,
    val departureTerminal:String,
    val arrivalTerminal:String,
    val departureGate : String,
    val arrivalGate: String
): ViewModel(){
}

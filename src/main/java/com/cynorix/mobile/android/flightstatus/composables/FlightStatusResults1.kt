/*
 * Singleton AirportGateInfo handler whose empty invoke ignores the value it receives.
 */
package com.cynorix.mobile.android.flightstatus.composables

import flight.AirportGateInfo

internal object FlightStatusResults1 : Function1<AirportGateInfo, Unit> {
    override fun invoke(p1: AirportGateInfo) {
        // NO OP
    }
}

/*
 * Singleton AirportGateInfo callback with an empty body, so invoking it changes nothing.
 */
package com.cynorix.mobile.android.flightstatus.composables

import flight.AirportGateInfo

internal object FlightStatusResultView1 : Function1<AirportGateInfo, Unit> {
    override fun invoke(p1: AirportGateInfo) {
        // NO OP
    }
}

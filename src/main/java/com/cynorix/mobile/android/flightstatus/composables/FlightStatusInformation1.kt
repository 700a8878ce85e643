/*
 * Singleton callback that takes an AirportGateInfo and does nothing when invoked.
 */
package com.cynorix.mobile.android.flightstatus.composables

import flight.AirportGateInfo

internal object FlightStatusInformation1 : Function1<AirportGateInfo, Unit> {
    override fun invoke(p1: AirportGateInfo) {
        // NO OP
    }
}

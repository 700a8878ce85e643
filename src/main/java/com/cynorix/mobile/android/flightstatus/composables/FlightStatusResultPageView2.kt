/*
 * Singleton callback that takes an AirportGateInfo and ignores it, so invoking it has no effect.
 */
package com.cynorix.mobile.android.flightstatus.composables

import flight.AirportGateInfo

internal object FlightStatusResultPageView2 : Function1<AirportGateInfo, Unit> {
    override fun invoke(p1: AirportGateInfo) {
        // NO OP
    }
}

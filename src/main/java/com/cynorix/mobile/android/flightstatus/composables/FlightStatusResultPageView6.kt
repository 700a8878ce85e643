/*
 * Singleton Function1 over FlightDetails2 whose empty invoke discards whatever details it
 * receives.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.mirivik.models.FlightDetails2

internal object FlightStatusResultPageView6 : Function1<FlightDetails2, Unit> {
    override fun invoke(p1: FlightDetails2) {
       // NO OP
    }
}

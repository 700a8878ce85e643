/*
 * Singleton FlightDetails2 callback whose invoke body is empty, so calls have no effect.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.mirivik.models.FlightDetails2

internal object FlightStatusResultView5 : Function1<FlightDetails2, Unit> {
    override fun invoke(p1: FlightDetails2) {
        // NO OP
    }
}

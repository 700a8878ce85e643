/*
 * Singleton InboundFlightClickEvent handler with an empty invoke body, so events passed to it go
 * nowhere.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

internal object FlightStatusResults2 : Function1<InboundFlightClickEvent, Unit> {
    override fun invoke(p1: InboundFlightClickEvent) {
        // NO OP
    }
}

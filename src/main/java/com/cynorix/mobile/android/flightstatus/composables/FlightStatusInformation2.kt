/*
 * Singleton callback that accepts an InboundFlightClickEvent and ignores it, with no side effects.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

internal object FlightStatusInformation2 : Function1<InboundFlightClickEvent, Unit> {
    override fun invoke(p1: InboundFlightClickEvent) {
        // NO OP
    }
}

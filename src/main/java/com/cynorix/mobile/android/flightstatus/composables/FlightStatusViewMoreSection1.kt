/*
 * Singleton callback for InboundFlightClickEvent values whose empty invoke leaves every event
 * unhandled.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

internal object FlightStatusViewMoreSection1 : Function1<InboundFlightClickEvent, Unit> {
    override fun invoke(p1: InboundFlightClickEvent) {
        // NO OP
    }
}

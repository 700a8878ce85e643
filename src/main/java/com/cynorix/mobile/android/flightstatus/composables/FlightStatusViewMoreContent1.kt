/*
 * Singleton Function1 that takes an InboundFlightClickEvent and returns Unit without reading or
 * acting on it.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

internal object FlightStatusViewMoreContent1 : Function1<InboundFlightClickEvent, Unit> {
    override fun invoke(p1: InboundFlightClickEvent) {
        // NO OP
    }
}

/*
 * Singleton Function1 over InboundFlightClickEvent whose empty invoke drops every event handed to
 * it.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

internal object FlightStatusResultView2 : Function1<InboundFlightClickEvent, Unit> {
    override fun invoke(p1: InboundFlightClickEvent) {
        // NO OP
    }
}

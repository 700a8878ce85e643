/*
 * Singleton Function1 over InboundFlightClickEvent whose invoke is empty, so any click passed in
 * is discarded.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

internal object FlightStatusResultPageView3 : Function1<InboundFlightClickEvent, Unit> {
    override fun invoke(p1: InboundFlightClickEvent) {
       // NO OP
    }
}

/*
 * File-private singleton callback that accepts a FlightStatusState.Success and ignores it, so
 * invoking it has no effect.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusState

private object FlightStatusResultViewPreview3 : Function1<FlightStatusState.Success, Unit> {
    override fun invoke(it: FlightStatusState.Success) {
        // NO OP
    }
}

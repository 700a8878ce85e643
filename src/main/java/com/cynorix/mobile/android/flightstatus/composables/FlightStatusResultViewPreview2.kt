/*
 * File-private singleton callback that accepts a FlightStatusState.Error and does nothing with it
 * when invoked.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusState

private object FlightStatusResultViewPreview2 : Function1<FlightStatusState.Error, Unit> {
    override fun invoke(statusState: FlightStatusState.Error) {
        // NO OP
    }
}

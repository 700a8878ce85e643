/*
 * Singleton zero-argument callback whose invoke does nothing, usable as an empty handler.
 */
package com.cynorix.mobile.android.flightstatus.composables

internal object FlightStatusResultPageViewNoOp : Function0<Unit> {
    override fun invoke() {
        // NO OP
    }
}

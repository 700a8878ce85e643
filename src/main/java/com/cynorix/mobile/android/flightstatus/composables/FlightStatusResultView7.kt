/*
 * Singleton two-argument callback that takes an index and a Segment and ignores both.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.flightschedules.model.Segment

internal object FlightStatusResultView7 : (Int, Segment) -> Unit {
    override fun invoke(p1: Int, p2: Segment) {
        // NO OP
    }
}

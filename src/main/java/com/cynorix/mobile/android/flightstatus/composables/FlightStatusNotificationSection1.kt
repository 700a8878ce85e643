/*
 * Singleton callback that takes a FlightDetails2 value and does nothing with it when invoked.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.mirivik.models.FlightDetails2

internal object FlightStatusNotificationSection1 : Function1<FlightDetails2, Unit> {
    override fun invoke(p1: FlightDetails2) {}
}

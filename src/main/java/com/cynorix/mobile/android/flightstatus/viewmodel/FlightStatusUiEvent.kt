/*
 * Defines exactly two singleton flight status UI events: reset and dismiss.
 */
package com.cynorix.mobile.android.flightstatus.viewmodel

sealed class FlightStatusUiEvent {
    object Reset : FlightStatusUiEvent()

    object Dismiss : FlightStatusUiEvent()
}

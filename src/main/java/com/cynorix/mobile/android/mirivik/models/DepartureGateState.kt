package com.cynorix.mobile.android.mirivik.models

/**
 * The flight selected on the today dashboard as its gate, boarding and flight status cards show
 * it: the leg, and the gate and terminal it departs from.
 */
data class DepartureGateState(
    val leg: Leg?,
    val gate: String?,
    val terminal: String?
)

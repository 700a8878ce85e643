/*
 * Holds one bag's tracker phase, status, texts and state list, and derives phase flags and a state
 * width from them.
 */
package com.cynorix.mobile.library.compose.composables.bagtracker

import androidx.lifecycle.ViewModel

class BaggageTrackerViewModel(
    val currentTrackerPhase: String,
    val status: String,
    val description: String,
    val time: String,
    val bagStates: List<String>
) : ViewModel() {
    /**
     * Active states get 3f and inactive ones 0.8f, so false gives 0.8f.
     */
    fun bagStateWidth(isBagStateActive: Boolean) =
        if (isBagStateActive) {
            3f
        } else {
            0.8f
        }

    /**
     * Needs an exact, case-sensitive match, so any other phase string gives false.
     */
    val isArrived: Boolean
        get() = currentTrackerPhase == "ARRIVED"

    val isChecked: Boolean
        get() = currentTrackerPhase == "CHECKED"
}

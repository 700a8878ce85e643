/*
 * Carries the departure date, flight duration and cabin class for a flight card, and reports which
 * fields are marked as changed.
 */
package com.cynorix.mobile.android.booking.viewmodel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields

class DateDurationAndCabinClassViewModel(
    val departureDate: String? = null,
    val flightDuration: String,
    val cabinClass: String? = null,
    private val changedFieldsList: List<ChangedFlightFields> = emptyList()
) : ViewModel() {

    /**
     * With the default empty list, no field reports as changed.
     */
    fun hasChangedField(fieldName: ChangedFlightFields): Boolean {
        return changedFieldsList.contains(fieldName)
    }

    /**
     * Duration is ignored here, since it is never null.
     */
    fun hasDataToDisplay(): Boolean {
        return departureDate != null || cabinClass != null
    }
}

/*
 * Holds one passenger's seat row data, joining the first and last name with a space for display
 * and passing the view callback through.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel

class PassengerSeatViewModel(
    private val firstName: String,
    private val lastName: String,
    val seatNumber: String?,
    val seatGradientColors: List<Color>?,
    val onViewPassenger: () -> Unit
) : ViewModel() {

    val fullName: String
        get() {
            return "${firstName} ${lastName}"
        }
}

package com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel

/**
 * ViewModel holding a passenger's seat and name details.
 */
class PassengerSeatViewModel(
    val seatNumber: String,
    val seatIconColors: List<Color>,
    val firstName: String,
    val lastName: String,
    val isSkyPriority: Boolean
) : ViewModel()

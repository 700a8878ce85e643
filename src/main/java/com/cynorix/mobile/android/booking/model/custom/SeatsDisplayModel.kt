/*
 * Holds a passenger's first name, last name and seat number for display, all optional.
 */
package com.cynorix.mobile.android.booking.model.custom

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SeatsDisplayModel(
    val firstName: String?,
    val lastName: String?,
    val seatNumber: String?
)

/*
 * Binds a passenger at construction; invoke, callable only from composition, takes no arguments
 * and calls PassengerSectionExpandableHeaderView with that passenger.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerModel

internal class EditPassengerViewHeader(private val passenger: PassengerModel) {

    @Composable
    operator fun invoke() = PassengerSectionExpandableHeaderView(passenger)
}

package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.lifecycle.ViewModel

/**
 * ViewModel for the passenger list section of a flight leg.
 */
class FlightLegPassengerListViewModel(
    private val passengers: List<PassengerSeatViewModel>,
    val onViewAllPassengers: () -> Unit = {}
) : ViewModel() {

    companion object

    // Counts every passenger, hidden ones included. Example: 5 passengers show 3 and hide 2; 4
    // show all, so exactly one hidden passenger never occurs.
    val passengerCount: Int get() = passengers.size

    /** Number of passengers to display: 3 if more than 4, otherwise show all. */
    private val visibleCount: Int = if (passengers.size > 4) 3 else 4

    /** Number of hidden passengers (0 when showing all). */
    val hiddenPassengerCount: Int get() = passengers.size - visiblePassengers.size

    /** List of visible passengers. */
    val visiblePassengers: List<PassengerSeatViewModel> get() = passengers.take(visibleCount)
}

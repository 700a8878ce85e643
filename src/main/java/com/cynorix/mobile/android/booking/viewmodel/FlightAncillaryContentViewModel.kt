/*
 * Holds optional ancillary entries and limited-availability text for a flight.
 */
package com.cynorix.mobile.android.booking.viewmodel

import androidx.lifecycle.ViewModel

class FlightAncillaryContentViewModel(
    val startingAncillaryList: List<String>? = null,
    val limitedAvailabilityContent: String? = null
) : ViewModel()

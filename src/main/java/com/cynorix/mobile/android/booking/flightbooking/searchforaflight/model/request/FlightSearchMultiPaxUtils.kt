/*
 * Turns booking criteria into at most one of two passenger shapes: a single adult count when
 * isMultiPax is false, or a typed count list when it is true, with the other method returning
 * null.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request

import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria

class FlightSearchMultiPaxUtils(var flightSearch: FlightBookingCriteria) {

	fun passengerValue(): ShopRequest.Passenger?{
		// With isMultiPax false but no "adultCount" key, the let block is skipped and the final
		// return yields null; a count of 2 gives Passenger(adultCount = 2).
		if (!flightSearch.isMultiPax)
			flightSearch.passenger["adultCount"]?.let {
				return ShopRequest.Passenger(
					adultCount = it
				)
			}
		else
			return null
		return null
	}

	fun passengersValue(): List<ShopRequest.VSPassengers>?{
		if (flightSearch.isMultiPax)
			return flightSearch.passengers.map {
				ShopRequest.VSPassengers(it.type, it.count)
			}

		return null
	}
}

/*
 * Lists four trip kinds, SINGLE_TRIP, ROUND_TRIP, MULTICITY_TRIP and NONE, in that ordinal order.
 */
package com.cynorix.mobile.services.bean.itineraries;

public enum TripType
{
	SINGLE_TRIP,
	ROUND_TRIP,
	MULTICITY_TRIP,
	NONE;
}

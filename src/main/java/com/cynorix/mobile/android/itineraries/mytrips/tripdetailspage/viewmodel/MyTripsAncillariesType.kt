package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

/**
 * The kinds of vacation components (ancillaries) a trip can hold, one per [MyTripAncillariesItem]:
 * the same kinds as the trip domain's TripComponentType.
 */
enum class MyTripsAncillariesType {
    HOTEL, CAR, ACTIVITY, GROUND_TRANSPORTATION, PROTECTION
}

/*
 * Holds the immutable state of a flight search form: trip legs, trip type, passenger counts per
 * age category with their bounds, and fare, date and miles options, each paired with flags that
 * enable, disable or hide its control.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerInfo
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerType
import com.cynorix.mobile.android.booking.v6.TripType

/**
 * All properties are vals, so a changed state is a new instance, e.g. from copy(). The defaults
 * agree with each other: the counts 1 adult plus 0, 0 and 0 sum to selectedPassengerCount 1, which
 * equals minPassengerCount and is below maxPassengerCount 9.
 */
data class FlightBookingTripViewState(
    val trip: List<Trip> = listOf(Trip()),
    val tripType: TripType = TripType.ROUND_TRIP,
    val passengers: List<PassengerInfo> = listOf(
        PassengerInfo(PassengerType.Adult, 1),
        PassengerInfo(PassengerType.YoungAdult, 0),
        PassengerInfo(PassengerType.Child, 0),
        PassengerInfo(PassengerType.Infant, 0)
    ),
    val minPassengerCount: Int = 1,
    val maxPassengerCount: Int = 9,
    val selectedPassengerCount: Int = 1,
    val businessCompanyList: List<String>? = null,
    val shopWithMilesEnabled: Boolean = false,
    val myDatesAreFlexible: Boolean = false,
    val myDatesAreFlexibleEnabled: Boolean = true,
    val shouldExcludeBasicFares: Boolean = false,
    val shouldDisableExcludeBasicFares: Boolean = false,
    val refundableFaresOnlyEnabled: Boolean = false,
    val shouldDisableRefundableFare: Boolean = false,
    val shouldHideRefundableFares: Boolean = false,
    val isAddPassengerViewVisible: Boolean = false,
    val isBuildFlavourVirgin: Boolean = false,
    val isMoreAgeCategoryViewVisible: Boolean = false,
    val shouldEnableOneWayTripType: Boolean = true,
    val shouldEnableRoundTripType: Boolean = true,
    val shouldEnableMultiCityTripType: Boolean = true,
    val shouldEnableShopWithMilesToggle: Boolean = true
)

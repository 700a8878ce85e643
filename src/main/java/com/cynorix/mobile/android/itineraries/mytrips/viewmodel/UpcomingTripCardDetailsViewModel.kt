/*
 * Mutable holder for the display fields of one upcoming trip card. Text fields default to "--" and
 * flags to false, so a card that has not been filled in shows dashes and hides its optional
 * actions.
 */
package com.cynorix.mobile.android.itineraries.mytrips.viewmodel

import com.cynorix.mobile.android.preselectmeal.models.MealTripModel
import com.cynorix.mobile.services.bean.itineraries.TripType
import resources.CommonStrings

/**
 * tripCardDisplayDestinationAirportCode copies destinationAirportCode only at construction, so
 * later changes to destinationAirportCode do not reach it. airportCodes is a read-only reference
 * to a mutable list, so callers change its contents rather than replacing it.
 */
class UpcomingTripCardDetailsViewModel(
    var isVacationTrip: Boolean = false,

    var isBusinessTrip: Boolean = false,

    var itineraryType: String = "--",

    var tripType: TripType = TripType.NONE,

    var confirmationNumber: String? = null,

    var destinationAirportCode: String? = null,

    var tripCardDisplayDestinationAirportCode: String? = destinationAirportCode,

    var originAirportCode: String = "--",

    var destinationName: String = "--",

    private val departureDate: String = "--",

    var departureDateTimeString: String = "--",

    var departureDateTimes: List<String> = arrayListOf(),

    var formattedDateString: String = "--",

    val airportCodes: MutableList<String> = arrayListOf(),

    var segmentId: String = "",

    var carAdded: Boolean = false,

    var hotelAdded: Boolean = false,

    var flightAdded: Boolean = false,

    var isCheckinEligible: Boolean = false,

    var isPreselectEligible: Boolean = false,

    var isBoardingPassAvailable: Boolean = false,

    var isPartialCheckedIn: Boolean = false,

    var isCheckInAvailable: Boolean = false,

    var secondaryButtonText: Int = CommonStrings.trip_card_secondary_button,

    var preSelectedMealTripViewModel: MealTripModel? = null,

    var isPurchaseSeatButtonEligible: Boolean = false,

    var onPurchaseSeatButtonClick: () -> Unit = {},

    /** The card's secondary button (secondaryButtonText, meal action); shown only when set. */
    var showSecondaryButton: Boolean = false,
)

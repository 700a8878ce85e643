/*
 * Six composable lambdas each build one UpcomingTripCardItem from hard-coded values and render it
 * with UpcomingTripCardView and a fixed base string. Each lambda creates its own
 * UpcomingTripCardDetailsViewModel and TripCountdownViewModel, so no lambda shares state with
 * another. They differ in the three countdown flags, in the countdown value, in iropType and, for
 * the round-trip card, in the itinerary fields. Each lambda puts its item into a fresh one-element
 * list and passes that list's first element to the view. Only checkedInTripCard calls
 * DateFormatter.setFormatProvider, and it does so before building any data.
 */
package com.cynorix.mobile.android.itineraries.mytrips.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.basemodule.commons.util.ContextHelper
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.TripCountdownViewModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.UpcomingTripCardDetailsViewModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.UpcomingTripCardItem

// Upcoming trip cards built from fixed sample trip data.
internal object ComposableSingletonsUpcomingTripCardViewKt {
    /**
     * Check-in is allowed, but the trip is neither checked in nor chat eligible. This is the only
     * card whose iropType is "CLD"; every other card uses "IROP_PD_DOWN". The list is created with
     * capacity 0 but grows when the item is added. Removing the add would make first() throw
     * NoSuchElementException. The airport codes "ATL" then "LHR" are appended to the airportCodes
     * list held by the new details object, so they keep that order.
     */
    @JvmField
    val checkInAllowedTripCard: @Composable () -> Unit = {
        val destinationName = ArrayList<UpcomingTripCardItem>(0)
        val tripCount = TripCountdownViewModel(
            "biz", "02",
            "Days", "Until Check-in",
            chatEligible = false,
            isCheckInAllowed = true,
            isCheckedIn = false
        )
        val upcomingTripCardDetails = UpcomingTripCardDetailsViewModel()
        upcomingTripCardDetails.airportCodes.add("ATL")
        upcomingTripCardDetails.airportCodes.add("LHR")
        upcomingTripCardDetails.destinationAirportCode = "LHR"
        upcomingTripCardDetails.destinationName = "London-Heathrow, United Kingdom"
        upcomingTripCardDetails.hotelAdded = true
        upcomingTripCardDetails.carAdded = true
        upcomingTripCardDetails.flightAdded = true
        upcomingTripCardDetails.itineraryType = "One Way"
        upcomingTripCardDetails.confirmationNumber = "HG4RH8"
        upcomingTripCardDetails.departureDateTimes = createTimestamps(1)
        destinationName.add(
            UpcomingTripCardItem(
                upcomingTripCardDetails,
                header = tripCount,
                iropType = "CLD"
            )
        )
        UpcomingTripCardView(
            "https://content.example/",
            destinationName.first()
        )
    }

    /**
     * LocalContext.current can only be read during composition, so the format provider is set
     * here, inside the lambda, before the card renders. The context is wrapped with
     * ContextHelper.fromContext before it is handed to DateFormatter. The flags are checked in
     * true, check-in allowed false and chat eligible false. Apart from these flags, the trip data
     * matches the other one-way cards, which are built from createTimestamps(1).
     */
    @JvmField
    val checkedInTripCard: @Composable () -> Unit = {
        DateFormatter.setFormatProvider(ContextHelper.fromContext(LocalContext.current))
        val destinationName = ArrayList<UpcomingTripCardItem>(0)
        val tripCount = TripCountdownViewModel(
            "biz", "02",
            "Days", "Until Check-in",
            chatEligible = false,
            isCheckInAllowed = false,
            isCheckedIn = true
        )
        val upcomingTripCardDetails = UpcomingTripCardDetailsViewModel()
        upcomingTripCardDetails.airportCodes.add("ATL")
        upcomingTripCardDetails.airportCodes.add("LHR")
        upcomingTripCardDetails.destinationAirportCode = "LHR"
        upcomingTripCardDetails.destinationName = "London-Heathrow, United Kingdom"
        upcomingTripCardDetails.hotelAdded = true
        upcomingTripCardDetails.carAdded = true
        upcomingTripCardDetails.flightAdded = true
        upcomingTripCardDetails.itineraryType = "One Way"
        upcomingTripCardDetails.confirmationNumber = "HG4RH8"
        upcomingTripCardDetails.departureDateTimes = createTimestamps(1)
        destinationName.add(
            UpcomingTripCardItem(
                upcomingTripCardDetails,
                header = tripCount,
                iropType = "IROP_PD_DOWN"
            )
        )
        UpcomingTripCardView(
            "https://content.example/",
            destinationName.first()
        )
    }

    /**
     * Only chatEligible is true here; isCheckInAllowed and isCheckedIn are both false. The trip
     * details and the "IROP_PD_DOWN" iropType are the same as in checkedInTripCard. This lambda
     * makes no DateFormatter call of its own.
     */
    @JvmField
    val chatEligibleTripCard: @Composable () -> Unit = {
        val destinationName = ArrayList<UpcomingTripCardItem>(0)
        val tripCount = TripCountdownViewModel(
            "biz", "02",
            "Days", "Until Check-in",
            chatEligible = true,
            isCheckInAllowed = false,
            isCheckedIn = false
        )
        val upcomingTripCardDetails = UpcomingTripCardDetailsViewModel()
        upcomingTripCardDetails.airportCodes.add("ATL")
        upcomingTripCardDetails.airportCodes.add("LHR")
        upcomingTripCardDetails.destinationAirportCode = "LHR"
        upcomingTripCardDetails.destinationName = "London-Heathrow, United Kingdom"
        upcomingTripCardDetails.hotelAdded = true
        upcomingTripCardDetails.carAdded = true
        upcomingTripCardDetails.flightAdded = true
        upcomingTripCardDetails.itineraryType = "One Way"
        upcomingTripCardDetails.confirmationNumber = "HG4RH8"
        upcomingTripCardDetails.departureDateTimes = createTimestamps(1)
        destinationName.add(
            UpcomingTripCardItem(
                upcomingTripCardDetails,
                header = tripCount,
                iropType = "IROP_PD_DOWN"
            )
        )
        UpcomingTripCardView(
            "https://content.example/",
            destinationName.first()
        )
    }

    /**
     * The flags match chatEligibleTripCard: chat eligible true, the other two false. The only
     * difference is the second countdown argument, which is "--" here in place of "02". The rest
     * of the trip data is the same one-way ATL to LHR setup, built from createTimestamps(1).
     */
    @JvmField
    val noCountdownTripCard: @Composable () -> Unit = {
        val destinationName = ArrayList<UpcomingTripCardItem>(0)
        val tripCount = TripCountdownViewModel(
            "biz", "--",
            "Days", "Until Check-in",
            chatEligible = true,
            isCheckInAllowed = false,
            isCheckedIn = false
        )
        val upcomingTripCardDetails = UpcomingTripCardDetailsViewModel()
        upcomingTripCardDetails.airportCodes.add("ATL")
        upcomingTripCardDetails.airportCodes.add("LHR")
        upcomingTripCardDetails.destinationAirportCode = "LHR"
        upcomingTripCardDetails.destinationName = "London-Heathrow, United Kingdom"
        upcomingTripCardDetails.hotelAdded = true
        upcomingTripCardDetails.carAdded = true
        upcomingTripCardDetails.flightAdded = true
        upcomingTripCardDetails.itineraryType = "One Way"
        upcomingTripCardDetails.confirmationNumber = "HG4RH8"
        upcomingTripCardDetails.departureDateTimes = createTimestamps(1)
        destinationName.add(
            UpcomingTripCardItem(
                upcomingTripCardDetails,
                header = tripCount,
                iropType = "IROP_PD_DOWN"
            )
        )
        UpcomingTripCardView(
            "https://content.example/",
            destinationName.first()
        )
    }

    /**
     * All three flags are true at once (chatEligible, isCheckInAllowed and isCheckedIn). No other
     * card in this object uses that combination. The countdown value, the trip details and
     * iropType are the same as in the one-way cards above.
     */
    @JvmField
    val fullyEnabledTripCard: @Composable () -> Unit = {
        val destinationName = ArrayList<UpcomingTripCardItem>(0)
        val tripCount = TripCountdownViewModel(
            "biz", "02",
            "Days", "Until Check-in",
            chatEligible = true,
            isCheckInAllowed = true,
            isCheckedIn = true
        )
        val upcomingTripCardDetails = UpcomingTripCardDetailsViewModel()
        upcomingTripCardDetails.airportCodes.add("ATL")
        upcomingTripCardDetails.airportCodes.add("LHR")
        upcomingTripCardDetails.destinationAirportCode = "LHR"
        upcomingTripCardDetails.destinationName = "London-Heathrow, United Kingdom"
        upcomingTripCardDetails.hotelAdded = true
        upcomingTripCardDetails.carAdded = true
        upcomingTripCardDetails.flightAdded = true
        upcomingTripCardDetails.itineraryType = "One Way"
        upcomingTripCardDetails.confirmationNumber = "HG4RH8"
        upcomingTripCardDetails.departureDateTimes = createTimestamps(1)
        destinationName.add(
            UpcomingTripCardItem(
                upcomingTripCardDetails,
                header = tripCount,
                iropType = "IROP_PD_DOWN"
            )
        )
        UpcomingTripCardView(
            "https://content.example/",
            destinationName.first()
        )
    }

    /**
     * Here the details object is built before the countdown. The order has no effect, because
     * neither object reads the other. All three flags are false. The trip is built from
     * createTimestamps(2) rather than 1, and itineraryType is "Round Trip".
     * destinationAirportCode, destinationName and confirmationNumber are never assigned in this
     * lambda, so they keep whatever values UpcomingTripCardDetailsViewModel() starts with.
     * departureDateTimes is assigned before itineraryType, the reverse of the other cards, and
     * neither assignment depends on the other.
     */
    @JvmField
    val roundTripCard: @Composable () -> Unit = {
        val destinationName = ArrayList<UpcomingTripCardItem>(0)
        val upcomingTripCardDetails = UpcomingTripCardDetailsViewModel()
        val tripCount = TripCountdownViewModel(
            "biz", "02",
            "Days", "Until Check-in",
            chatEligible = false,
            isCheckInAllowed = false,
            isCheckedIn = false
        )
        upcomingTripCardDetails.airportCodes.add("ATL")
        upcomingTripCardDetails.airportCodes.add("LHR")
        upcomingTripCardDetails.hotelAdded = true
        upcomingTripCardDetails.carAdded = true
        upcomingTripCardDetails.flightAdded = true
        upcomingTripCardDetails.departureDateTimes = createTimestamps(2)
        upcomingTripCardDetails.itineraryType = "Round Trip"
        destinationName.add(
            UpcomingTripCardItem(
                upcomingTripCardDetails,
                header = tripCount,
                iropType = "IROP_PD_DOWN"
            )
        )
        UpcomingTripCardView(
            "https://content.example/",
            destinationName.first()
        )
    }
}

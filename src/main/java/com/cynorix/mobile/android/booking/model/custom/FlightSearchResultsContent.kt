/*
 * Builds the heading, sub-heading and disclaimer texts for the flight change search results screen
 * from a search response and string resources, and parcels them. The secondary constructor calls
 * the helper functions below. Each helper starts from the first itinerary that has fares and then
 * picks a fare by its fare difference data. The page heading comes from the header's
 * changeFlightNumber, with isReturnTrip checking the original trips' badges. When neither that
 * number nor a search link applies, it falls back to the badge of the current original trip.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.response.Badge
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare

class FlightSearchResultsContent(val pageHeading: String = "",
                                 val subHeading: String = "",
                                 val disclaimerText: String = "",
                                 val totalForAllPassengersSubHeading: String = "") : Parcelable {

    constructor(flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse?, context: Context) : this(
        pageHeading = getPageHeadingText(flightChangeSearchResultsResponse, context),
        // The first fare that carries a fare difference decides the sub heading
        subHeading = flightChangeSearchResultsResponse?.itineraries
                ?.find { !it.fares.isNullOrEmpty() }
                ?.fares
                ?.find {
                    // A fare that has only per-passenger differences also matches here.
                    // getSubHeadingText then finds no fareDifference on it and returns
                    // per_passenger.
                    it.fareDifference != null || !it.fareDifferencePerPassengerTripCostType.isNullOrEmpty()
                }
                ?.let { getSubHeadingText(it, context) }
                ?: context.getString(ResourceIds3.per_passenger),
        totalForAllPassengersSubHeading = getTotalForAllPassengersSubHeading(flightChangeSearchResultsResponse, context),
        disclaimerText = flightChangeSearchResultsResponse?.disclaimerText ?: "")

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pageHeading)
        out.writeString(subHeading)
        out.writeString(disclaimerText)
        out.writeString(totalForAllPassengersSubHeading)
    }

    companion object CREATOR : Parcelable.Creator<FlightSearchResultsContent> {
        override fun createFromParcel(parcel: Parcel): FlightSearchResultsContent {
            // Fields are read back in the exact order writeToParcel writes them.
            return FlightSearchResultsContent(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlightSearchResultsContent?> {
            return arrayOfNulls(size)
        }
    }
}

private const val ONE = 1
private const val ZERO = 0

/**
 * Badges are checked in list order, and the first OUTBOUND or ONE_WAY badge wins. A null list, or
 * a list with no match, gives "".
 */
fun currentTripWithBadge(currentTripBadgeList: List<Badge>?, context: Context): String {
    currentTripBadgeList?.forEach { badge: Badge ->
        when (badge.brandId) {
            "OUTBOUND" -> return context.getString(ResourceIds3.select_outbound)
            "ONE_WAY" -> return context.getString(ResourceIds3.select_one_way)
        }
    }
    return ""
}

internal fun getPageHeadingText(
    response: FlightChangeSearchResultsResponse?,
    context: Context,
): String {
    // The chain picks the first itinerary with fares, then its first fare with a fareDifference,
    // then that fare's first link whose relation is "search". Any missing step gives null.
    val searchLink = response?.itineraries
        ?.firstOrNull { itinerary -> !itinerary.fares.isNullOrEmpty() }
        ?.fares
        ?.firstOrNull { fare -> fare.fareDifference != null }
        ?.links
        ?.firstOrNull { link -> link.linkRelation == "search" }

    val currentChangeFlightNumber = response?.header?.changeFlightNumber
    val changeFlightNumber = currentChangeFlightNumber ?: ZERO
    // Trip numbers are one-based. A null changeFlightNumber together with a search link gives trip
    // 1, which shows select_outbound. A changeFlightNumber of 2 gives trip 3, which shows
    // select_return only if original trip index 2 has a RETURN badge; otherwise it shows
    // change_flights formatted with 3.
    if (searchLink != null || changeFlightNumber > ZERO) {
        val currentTripNumber = (currentChangeFlightNumber ?: ZERO) + ONE
        return when {
            currentTripNumber == ONE -> context.getString(ResourceIds3.select_outbound)
            response.isReturnTrip(currentTripNumber) -> {
                context.getString(ResourceIds3.select_return)
            }
            else -> context.getString(ResourceIds3.change_flights, currentTripNumber)
        }
    }

    // This is reached only when there is no search link and changeFlightNumber is zero or absent.
    // It takes the first original trip that carries a CURRENT_FLIGHT badge.
    val originalTips = response?.originalTripsInfo?.originalTrips?.find { originalTrip ->
        originalTrip.tripBadges?.any { it.brandId == "CURRENT_FLIGHT" } ?: false
    }
    return currentTripWithBadge(originalTips?.tripBadges?.toList(), context)
}

internal fun getSubHeadingText(
    fare: ShoppingFare,
    context: Context,
): String {
    // A difference without miles gives main_car_cost_prefix, and one with miles gives
    // cost_difference_miles_prefix. A null fareDifference gives per_passenger.
    return fare.fareDifference?.let {
        if (it.miles == null) {
            context.getString(ResourceIds3.main_car_cost_prefix)
        } else {
            context.getString(ResourceIds3.cost_difference_miles_prefix)
        }
    } ?: context.getString(ResourceIds3.per_passenger)
}

internal fun getTotalForAllPassengersSubHeading(
    response: FlightChangeSearchResultsResponse?,
    context: Context,
): String {
    // The chain picks the first itinerary with fares, then the first fare with per-passenger
    // entries, then the first entry that has a fareDifference.
    val firstPassengerDifference = response?.itineraries?.find { itinerary ->
        itinerary.fares.isNullOrEmpty().not()
    }?.fares?.find { fare ->
        fare.fareDifferencePerPassengerTripCostType.isNullOrEmpty().not()
    }?.fareDifferencePerPassengerTripCostType?.find { fareDifference ->
        fareDifference.fareDifference != null
    }?.fareDifference

    // Only a difference that has miles switches the label to mainland_cost_difference_prefix. A
    // difference without miles, or a missing one, gives header_main_label.
    return firstPassengerDifference?.let {
        if (it.miles != null) {
            context.getString(ResourceIds3.mainland_cost_difference_prefix)
        } else {
            context.getString(ResourceIds3.header_main_label)
        }
    } ?: context.getString(ResourceIds3.header_main_label)
}

/**
 * tripIndex is one-based, so trip 2 looks at originalTrips[1]. The result is true only when that
 * trip exists and carries a RETURN badge.
 */
private fun FlightChangeSearchResultsResponse?.isReturnTrip(tripIndex: Int): Boolean {
    val originalTripsCount = this?.originalTripsInfo?.originalTrips?.size ?: ZERO
    val hasReturnBadge = this?.originalTripsInfo?.originalTrips?.getOrNull(tripIndex - ONE)?.tripBadges?.any {
        it.brandId == "RETURN"
    } ?: false
    return originalTripsCount >= tripIndex - ONE && hasReturnBadge
}

/*
 * Builds the body text of the IROP confirmation dialog. getFlightDialogBodyText is the public
 * entry, and it hands each IropFlightProtectionType value to its own private builder. Both
 * builders format flights through the shared Flight extension at the end. Every path returns an
 * empty string instead of null when the itinerary, or the flight it needs, is missing.
 */
@file:JvmName("IropFlightProtectionTypeKt")

package com.cynorix.mobile.android.tripsupport

import android.content.Context
import ColorResources.StringIds
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.trips.domain.ItineraryInfo
import flightdata.FlightDataUtils
import app.rennoria.IropHelper

fun getFlightDialogBodyText(
    context: Context,
    itinerary: ItineraryInfo?,
    iropTripProtectionType: IropFlightProtectionType
): String {
    // The when is an expression over the enum, so it must be exhaustive, and a new enum value will
    // not compile until it gets a branch.
    return when (iropTripProtectionType) {
        IropFlightProtectionType.NEW_FLIGHT -> getAcceptNewFlightDialogBodyText(context, itinerary)
        IropFlightProtectionType.ORIGINAL_FLIGHT -> getOriginalFlightDialogBodyText(context, itinerary)
    }
}

private fun getAcceptNewFlightDialogBodyText(
    context: Context,
    itinerary: ItineraryInfo?,
): String {
    return if (itinerary != null) {
        // Every flight of the itinerary is listed, joined with the default ", " separator. A null
        // flight list gives an empty flight-number argument, but the origin, date and time are
        // still formatted.
        val flightNumbers = itinerary.flights?.joinToString {
            it.formatAirlineFlightNumber(context)
        } ?: ""

        context.getString(
            R.string.trp_sup_irop_accept_new_flight_dialog_body,
            flightNumbers,
            itinerary.originCode,
            FlightDataUtils.formatDate(context, itinerary.departureDate),
            TripUtils.formatDateTime(itinerary.departureDateTimeString),
        )
    } else {
        ""
    }
}

private fun getOriginalFlightDialogBodyText(
    context: Context,
    originalItinerary: ItineraryInfo?,
): String {
    return originalItinerary?.let { itinerary ->
        itinerary.flights?.let { flights -> IropHelper.findFirstIropFlight(ArrayList(flights)) }?.let {
            context.getString(
                R.string.trp_sup_irop_keep_original_flight_dialog_body,
                it.formatAirlineFlightNumber(context),
                it.origin.code,
                FlightDataUtils.formatDate(context, it.iropDepartureDate),
            )
        }.orEmpty()
    }.orEmpty()
}

/**
 * A missing airline code is passed as an empty string, so the format still receives both of its
 * arguments.
 */
private fun Flight.formatAirlineFlightNumber(context: Context): String =
    context.getString(
        StringIds.airline_code_flight_number,
        airline?.code ?: "",
        flightNo
    )

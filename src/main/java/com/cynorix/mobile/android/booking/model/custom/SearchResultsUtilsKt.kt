/*
 * Builds display strings for flight search results from carrier, segment, trip and duration data
 * using Android string resources. The string builders fall back to no_data_default_value when
 * input is missing or can't be parsed.
 */
@file:JvmName("SearchResultsUtilsKt")

package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.core.domain.booking.response.Carrier
import com.cynorix.mobile.android.core.domain.booking.response.Duration
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import java.util.Locale

fun isValidCarrier(carrier: Carrier?): Boolean {
    return carrier != null && !carrier.name.isNullOrBlank() && !carrier.code.isNullOrBlank()
}

/**
 * Joins one carrier_flight_number entry per segment and uses empty text for a null code or number.
 * A null or empty list gives a null or empty join, and so the default value.
 */
fun createFlightNumber(context: Context, flightSegments: List<FlightSegments>?): String {
    var flightNumber = flightSegments?.joinToString(context.getString(R.string.list_spaced_separator)) {
        context.getString(R.string.carrier_flight_number, it.code.orEmpty(), it.flightNumber.orEmpty())
    }

    if (flightNumber.isNullOrEmpty()) {
        flightNumber = context.getString(R.string.no_data_default_value)
    }
    return flightNumber
}

fun createLayoverList(trip: Trip?): List<String> {
    val layoverList = mutableListOf<String>()
    // Keeps segment order and duplicates. A segment with no layover code adds nothing, and a null
    // trip or segment list gives an empty list.
    trip?.flightSegments?.forEach { segment ->
        val layoverCode: String? = segment.layover?.layoverAirportCode
        if (layoverCode != null) {
            layoverList.add(layoverCode)
        }
    }
    return layoverList
}

/**
 * Parses minute-precision input and renders 12-hour time in the default locale, lowercased with
 * whitespace removed. For example, "…T14:07" gives "2:07pm" in an English locale.
 */
fun formatTime(date: String?, context: Context): String {
    val dateFormat = "yyyy-MM-dd'T'HH:mm"
    val cal = DateFormatter.parseCalendar(date, dateFormat)
    return if (cal != null) {
        val time = cal.time
        val formatter = "h:mmaa"
        var formattedTime = DateFormatter.formatDateWithLocale(time, formatter, Locale.getDefault())
        if (formattedTime != null) {
            formattedTime = formattedTime.lowercase(Locale.getDefault())
            formattedTime.filter { !it.isWhitespace() }
        } else {
            context.getString(R.string.no_data_default_value)
        }
    } else {
        context.getString(R.string.no_data_default_value)
    }
}

private fun formatTotalTime(duration: Duration, context: Context): String {
    var durationText = ""
    // Null or zero parts are skipped. For example, hour 2 and minute 0 give only the hr_only text
    // for "2", because trim drops the trailing space.
    duration.hour?.toInt()?.takeIf { it != 0 }?.let {
        durationText += "${context.getString(R.string.hr_only, it.toString())} "
    }

    duration.minute?.toInt()?.takeIf { it != 0 }?.let {
        durationText += context.getString(R.string.min_only, it.toString())
    }

    return durationText.trim().ifEmpty {
        context.getString(R.string.no_data_default_value)
    }
}

fun getFormattedDuration(totalTripTime: Duration?, context: Context): String {
    // Precomputed formatted text wins. Otherwise the text is built from hour and minute, and only
    // a null duration reaches the final default.
    return totalTripTime?.formatted ?: totalTripTime?.let { formatTotalTime(totalTripTime, context) }
    ?: context.getString(R.string.no_data_default_value)
}

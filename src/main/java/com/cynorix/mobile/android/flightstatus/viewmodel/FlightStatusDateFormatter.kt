package com.cynorix.mobile.android.flightstatus.viewmodel

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import java.util.Calendar

/**
 * The departure date a flight status leg shows ("EEE, MMM d, yyyy"): the day of the actual
 * departure once the service sends one, else the day of the scheduled departure.
 */
class FlightStatusDateFormatter {

    fun formatDate(scheduled: Calendar?, actualDateTime: String?): String {
        val actual = actualDateTime?.let { DateFormatter.parseDateWithPattern(it, "yyyy-MM-dd'T'HH:mm:ss") }
        val date = actual ?: scheduled?.time ?: return ""
        return DateFormatter.formatDatePattern(date, "EEE, MMM d, yyyy")
    }
}

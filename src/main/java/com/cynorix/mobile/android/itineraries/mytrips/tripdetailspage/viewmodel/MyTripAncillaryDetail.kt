/*
 * Describes one booked ancillary and rebuilds its date label from the raw start and end timestamps
 * each time dateRangeText is read.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import android.text.format.DateUtils
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter

class MyTripAncillaryDetail(
    val primaryBody: String?,
    val confirmationNumber: String?,
    val startDate: String? = null,
    val endDate: String? = null,
    val reservedDates: String? = null,
    val onViewMoreClick: ((Context) -> Unit)? = null
) {
    val dateRangeText: String?
        get() {
            // Both strings are parsed with the same pattern even when reservedDates is set, and a
            // null result from either parse is treated below as a missing date.
            val startCalendar = DateFormatter.parseCalendar(startDate, "yyyy-MM-dd'T'HH:mm:ss")
            val endCalendar = DateFormatter.parseCalendar(endDate, "yyyy-MM-dd'T'HH:mm:ss")
            // A non-null reservedDates is returned as is. Otherwise, two parsed dates give an
            // abbreviated range with the year, and a start date alone gives a single abbreviated
            // date with weekday and year. An end date without a start date, or no dates at all,
            // yields null.
            return reservedDates ?: if (startCalendar != null && endCalendar != null) {
                DateFormatter.formatCalendarRange(
                    startCalendar,
                    endCalendar,
                    DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
            } else if (startCalendar != null) {
                DateFormatter.formatCalendarWithStyle(
                    startCalendar,
                    DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR
                )
            } else {
                null
            }
        }
}

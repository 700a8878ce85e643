package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import java.util.Calendar

/**
 * A chosen date split for the search form: the calendar, short day and month names, the day of
 * the month and the ISO date. DateInfo() is "no date chosen".
 */
data class DateInfo(
    val calendar: Calendar? = null,
    val day: String = "",
    val month: String = "",
    val date: Int? = null,
    val isoDate: String? = null
)

package com.cynorix.mobile.android.profile.viewmodel

/**
 * The years a date picker offers: from fromYear to toYear, listed in ascending order when displayYearAscending
 * is true (the picker's third configureYears argument).
 */
open class YearRange(
    val fromYear: Int,
    val toYear: Int,
    val displayYearAscending: Boolean
)

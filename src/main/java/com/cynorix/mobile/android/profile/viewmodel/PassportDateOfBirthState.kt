package com.cynorix.mobile.android.profile.viewmodel

/**
 * The year range of a birth-date or passport-expiry picker, under the names its bindings read:
 * start (min) year, end (max) year, and the order flag they pass on as "defaultYear".
 */
class PassportDateOfBirthState(
    startYear: Int,
    endYear: Int,
    defaultYear: Boolean
) : YearRange(startYear, endYear, defaultYear) {
    val startYear: Int get() = fromYear
    val endYear: Int get() = toYear
    val minYear: Int get() = fromYear
    val maxYear: Int get() = toYear
    val defaultYear: Boolean get() = displayYearAscending
}

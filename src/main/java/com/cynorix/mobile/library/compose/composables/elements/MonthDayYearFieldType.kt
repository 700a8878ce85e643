package com.cynorix.mobile.library.compose.composables.elements

/** The field of a month/day/year date picker that a change applies to. */
enum class MonthDayYearFieldType {
    DAY,
    MONTH,
    YEAR
}

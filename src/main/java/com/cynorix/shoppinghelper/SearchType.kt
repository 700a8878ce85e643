package com.cynorix.shoppinghelper

/** The kind of flight search, named as the booking criteria's trip type names it. */
enum class SearchType {
    ONE_WAY,
    ROUND_TRIP,
    MULTICITY
}

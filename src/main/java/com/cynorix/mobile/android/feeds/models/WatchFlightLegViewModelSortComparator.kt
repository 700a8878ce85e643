package com.cynorix.mobile.android.feeds.models

/**
 * Orders watched flights by scheduled departure, earliest first.
 */
class WatchFlightLegViewModelSortComparator : Comparator<WatchFlightLegViewModel> {
    override fun compare(first: WatchFlightLegViewModel, second: WatchFlightLegViewModel): Int =
        first.departureTimeWithTimeZone.compareTo(second.departureTimeWithTimeZone)
}

package com.cynorix.mobile.android.bottombar.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.navigation.graphs.GraphDestination
import com.cynorix.mobile.android.R

/**
 * A tab of the bottom bar. Its route is the route of the tab's nested graph in BottomNavHost, so
 * a tab is selected while any screen of its graph is on the back stack.
 */
sealed class BottomNavDestination(
    val route: String,
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val testTagRes: Int
) {
    object Explore : BottomNavDestination(
        GraphDestination.ExploreDestination.route, R.string.bottom_nav_explore,
        R.drawable.explore_nav_icon, R.string.BOTTOM_NAV_EXPLORE_TAB
    )

    object Book : BottomNavDestination(
        GraphDestination.FlightBookingDestination.route, R.string.bottom_nav_book,
        R.drawable.book_nav_icon, R.string.BOTTOM_NAV_BOOK_TAB
    )

    object Trips : BottomNavDestination(
        GraphDestination.MyTripsDestination.route, R.string.bottom_nav_trips,
        R.drawable.trips_nav_icon, R.string.BOTTOM_NAV_TRIPS_TAB
    )

    object Account : BottomNavDestination(
        GraphDestination.AccountDestination.route, R.string.bottom_nav_account,
        R.drawable.account_nav_icon, R.string.BOTTOM_NAV_ACCOUNT_TAB
    )

    object More : BottomNavDestination(
        GraphDestination.MoreDestination.route, R.string.bottom_nav_more,
        R.drawable.more_nav_icon, R.string.BOTTOM_NAV_MORE_TAB
    )
}

/** The tabs of the bottom bar, in the order the bar shows them. */
object BottomNavItems {
    fun items(): List<BottomNavDestination> = listOf(
        BottomNavDestination.Explore,
        BottomNavDestination.Book,
        BottomNavDestination.Trips,
        BottomNavDestination.Account,
        BottomNavDestination.More
    )
}

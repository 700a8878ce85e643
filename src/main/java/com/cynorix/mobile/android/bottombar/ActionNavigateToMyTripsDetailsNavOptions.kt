/*
 * Pops the back stack down to the My Trips route, keeping that entry, before the navigation these
 * options are applied to.
 */
package com.cynorix.mobile.android.bottombar

import androidx.navigation.NavOptionsBuilder
import com.cynorix.mobile.android.navigation.destinations.AppDestination

internal object ActionNavigateToMyTripsDetailsNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(AppDestination.MyTripsDestination.route())
    }
}

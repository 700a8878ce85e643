package com.cynorix.mobile.android.bottombar

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.bottombar.navigation.BottomNavDestination

class BottomNavigationTracker(
    context: Context
) : TrackingContext(context) {

    /**
     * Sends one link action per tab. Destinations not matched below send nothing.
     */
    fun trackBottomNavDestination(bottomNavDestination: BottomNavDestination) {
        val data = mutableMapOf<String, String>()
        when (bottomNavDestination) {
            is BottomNavDestination.Account -> {
                data["customlink.linkname"] = "navigation tabs:account"
                doTrackAction("navigation tabs:account", data)
            }

            is BottomNavDestination.Book -> {
                data["customlink.linkname"] = "navigation tabs:book"
                doTrackAction("navigation tabs:book", data)
            }

            is BottomNavDestination.Trips -> {
                data["customlink.linkname"] = "navigation tabs:trips"
                doTrackAction("navigation tabs:trips", data)
            }

            is BottomNavDestination.More -> {
                // Besides the tab action, More also records a page view with empty data after it.
                val pageName = "traveling_with_delta:mainpage"
                data["customlink.linkname"] = "navigation tabs:more"
                doTrackAction("navigation tabs:more", data)
                doTrack(pageName, HashMap<String, String>())
            }

            else -> {}
        }
    }

    companion object {
    }
}

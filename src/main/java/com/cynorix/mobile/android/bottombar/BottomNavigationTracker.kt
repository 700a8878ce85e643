/*
 * Turns a selected bottom-navigation destination into tracking calls inherited from
 * TrackingContext. Each of the four handled destinations puts its link name under KEY_LINK_NAME in
 * a fresh map and passes the same string as the action name to doTrackAction. More also records a
 * page view through doTrack. Any other destination sends nothing.
 */
package com.cynorix.mobile.android.bottombar

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.bottombar.navigation.BottomNavDestination

class BottomNavigationTracker(
    context: Context
) : TrackingContext(context) {

    fun trackBottomNavDestination(bottomNavDestination: BottomNavDestination) {
        val data = mutableMapOf<String, String>()
        // The branches use is checks, so subclasses of these destinations match as well, and
        // anything unmatched falls to the empty else.
        when (bottomNavDestination) {
            is BottomNavDestination.Account -> {
                data[TrackingContext.KEY_LINK_NAME] = "navigation tabs:account"
                doTrackAction("navigation tabs:account", data)
            }

            is BottomNavDestination.Book -> {
                data[TrackingContext.KEY_LINK_NAME] = "navigation tabs:book"
                doTrackAction("navigation tabs:book", data)
            }

            is BottomNavDestination.Trips -> {
                data[TrackingContext.KEY_LINK_NAME] = "navigation tabs:trips"
                doTrackAction("navigation tabs:trips", data)
            }

            is BottomNavDestination.More -> {
                val pageName = "traveling_with_delta:mainpage"
                data[TrackingContext.KEY_LINK_NAME] = "navigation tabs:more"
                doTrackAction("navigation tabs:more", data)
                // The page view gets a new empty map rather than data, so the link name is not
                // sent with it.
                doTrack(pageName, HashMap<String, String>())
            }

            else -> {}
        }
    }

    companion object {
    }
}

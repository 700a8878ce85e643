package startup

import android.content.Context
import com.cynorix.mobile.android.mydelta.MyDeltaTracker
import com.cynorix.mobile.android.navigation.destinations.AppDestination

/**
 * Reports the More menu row a user opens, before MoreFragment navigates to its destination: each
 * destination that has its own "more menu: ..." link in [MyDeltaTracker] is tracked there; the
 * others are not tracked.
 */
class StartupNavigator(private val context: Context) {

    fun navigate(destination: AppDestination) {
        val tracker = MyDeltaTracker(context)
        when (destination) {
            AppDestination.AirportMapsDestination -> tracker.trackMoreMenuAirportMaps()
            AppDestination.FlightSchedulesDestination -> tracker.trackMoreMenuFlightSchedules()
            AppDestination.FlightStatusDestination -> tracker.trackMoreMenuFlightStatus()
            AppDestination.AircraftDestination -> tracker.trackMoreMenuAircraft()
            AppDestination.TrackMyBagsDestination -> tracker.trackMoreMenuTrackBags()
            AppDestination.PeltaNiaDestination -> tracker.trackMoreMenuPeltaNia()
            else -> Unit
        }
    }
}

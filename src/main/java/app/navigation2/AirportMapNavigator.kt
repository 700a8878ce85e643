/*
 * Opens an airport map by starting BottomSheetContainerActivity. The intent names the map route,
 * passes the lowercased airport code as the venue ID, and carries a bundle holding the chosen map
 * view action.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.anim.AnimResources
import app.navigation.graphs.GraphDestination
import com.cynorix.mobile.android.airportmaps.DepartureGateToPeltaNiaMapViewAction
import com.cynorix.mobile.android.airportmaps.ShowLocationMapViewAction
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.commons.airportmaps.MapNavigationService

/**
 * [MapNavigationService] implementation that opens the airport map
 * inside [BottomSheetContainerActivity].
 */
class AirportMapNavigator : MapNavigationService {
    override fun navigateToAirportMap(
        activity: Activity,
        airportCode: String,
        departureGatePoi: String?,
        locusLabPoi: String?,
    ) {
        // The gate-to-club route is used only when locusLabPoi is present. Otherwise
        // departureGatePoi is ignored.
        val mapViewAction =
            if (locusLabPoi != null) {
                DepartureGateToPeltaNiaMapViewAction(departureGatePoi, locusLabPoi)
            } else {
                ShowLocationMapViewAction("")
            }
        val bundle = Bundle()
        // The action sits in its own Bundle under mapViewAction, and that bundle travels as
        // map_view_action_bundle, so reading it back takes both keys.
        bundle.putParcelable("mapViewAction", mapViewAction)
        val intent = Intent(activity, BottomSheetContainerActivity::class.java)
        intent.putExtra("DESTINATION", GraphDestination.LocusLabMapDestination.route)
        // The code is lowercased, so ATL is sent as atl.
        intent.putExtra("venue_id", airportCode.lowercase())
        intent.putExtra("map_view_action_bundle", bundle)
        activity.startActivity(intent)
        // This runs right after startActivity so that these animations replace the default
        // transition for this launch.
        activity.overridePendingTransition(AnimResources.enterTransition, AnimResources.exitTransition)
    }
}

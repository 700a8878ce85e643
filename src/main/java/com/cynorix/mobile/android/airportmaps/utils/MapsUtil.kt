package com.cynorix.mobile.android.airportmaps.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.navigation.graphs.GraphDestination
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.airportmaps.MapViewAction
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity

/**
 * Screen-side help for opening an airport map: the progress dialog while the map is prepared,
 * and the launch of the map screen for one venue with the action it runs once shown.
 */
class MapsUtil(private val context: Context) {

    fun showProgressDialog() {
        CustomProgress.show(context, context.getString(ResourceIds3.loading), false)
    }

    fun dismissProgressDialog() {
        CustomProgress.dismiss()
    }

    /** Opens the map of [venueId] (lower case airport code) as [AirportMapNavigator][app.navigation2.AirportMapNavigator] does. */
    fun launchVenueMap(venueId: String, mapViewAction: MapViewAction) {
        val bundle = Bundle()
        bundle.putParcelable("mapViewAction", mapViewAction)
        val intent = Intent(context, BottomSheetContainerActivity::class.java)
        intent.putExtra("DESTINATION", GraphDestination.LocusLabMapDestination.route)
        intent.putExtra("venue_id", venueId)
        intent.putExtra("map_view_action_bundle", bundle)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

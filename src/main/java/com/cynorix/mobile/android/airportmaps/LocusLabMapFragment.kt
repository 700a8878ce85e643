package com.cynorix.mobile.android.airportmaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynorix.mobile.android.R
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.dorvomex.sdk.llpublic.LLOnGetVenueDetailsCallback
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenue
import com.dorvomex.sdk.llpublic.LLVenueDatabase

/**
 * The airport map screen. It holds the indoor-map SDK's map for the venue named in its arguments
 * ("venue_id", a lower case airport code), loads that venue, shows it, then runs the
 * [MapViewAction] that the caller put under "mapViewAction" in "map_view_action_bundle" against
 * the map. When the venue can't be loaded the screen says so instead.
 */
class LocusLabMapFragment : Hilt_LocusLabMapFragment(), LLOnGetVenueDetailsCallback {

    private var messageView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_locus_lab_map, container, false)
        messageView = view.findViewById(R.id.locus_lab_map_message)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.llMapViewContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.llMapViewContainer, LLLocusMapsFragment())
                .commitNow()
        }
        val venueId = arguments?.getString("venue_id")
        if (venueId.isNullOrEmpty()) {
            showLoadError()
        } else {
            LLVenueDatabase().getVenueDetails(venueId, this)
        }
    }

    override fun onDestroyView() {
        messageView = null
        super.onDestroyView()
    }

    override fun successCallback(venue: LLVenue) {
        val mapFragment = childFragmentManager.findFragmentById(R.id.llMapViewContainer) as? LLLocusMapsFragment
            ?: return
        mapFragment.showVenue(venue)
        val actionBundle = arguments?.getBundle("map_view_action_bundle") ?: return
        actionBundle.classLoader = MapViewAction::class.java.classLoader
        @Suppress("DEPRECATION")
        val action = actionBundle.getParcelable<MapViewAction>("mapViewAction") ?: return
        action.mapView = mapFragment
        action.venue = venue
        action.search = LLPOIDatabase()
        action.perform()
    }

    override fun failureCallback(throwable: Throwable) {
        showLoadError()
    }

    private fun showLoadError() {
        messageView?.apply {
            setText(R.string.error_loading_airport_map)
            visibility = View.VISIBLE
        }
    }
}

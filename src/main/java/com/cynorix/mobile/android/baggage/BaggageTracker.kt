package com.cynorix.mobile.android.baggage

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Analytics of the older bag tracking screens. Page views, searches and the BSO choice go through
 * [baggage2.BaggageTracker], so both screen generations report the same names; the clicks only
 * these screens have are sent as actions on the track_my_bags channel.
 */
class BaggageTracker(context: Context) : TrackingContext(context) {

    private val tracker = baggage2.BaggageTracker(context)

    fun trackLandingPage() = tracker.trackLanding()

    fun trackBaggageSearch() = tracker.trackBagSearchEvent()

    fun trackBagSearchResult() = tracker.trackBagSearchResult()

    fun trackRecentSearch() = tracker.trackRecentSearch()

    fun trackBsoSelection(bsoInitiated: Boolean) = tracker.trackBsoAction(bsoInitiated)

    fun trackBagScan() = trackClick("bag tag scan")

    fun trackBagTagClick() = trackClick("bag tag")

    fun trackFlightNumberSearch() = trackClick("flight number")

    fun trackMapButtonClick() = trackClick("track on map")

    fun trackMapBubbleClick() = trackClick("map bubble")

    fun trackRetrieveReport() = trackClick("retrieve report")

    private fun trackClick(action: String) {
        val stateChanges = mutableMapOf<String, String>()
        setChannel(CHANNEL, stateChanges)
        doTrackAction("$CHANNEL:$action", stateChanges)
    }

    private companion object {
        const val CHANNEL = "track_my_bags"
    }
}

/*
 * Sends analytics for the in-flight Wi-Fi screen through a TrackingContext. Each method builds a
 * fresh property map and passes it to setChannel and then to the track call. As a result, whatever
 * setChannel records in the map goes out with that call. Page views use doTrack, and the join tap
 * uses doTrackAction with a link-name entry.
 */
package com.cynorix.mobile.android.inflightwifi

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

class InFlightWifiOmniture(private val tracker: TrackingContext) {

    fun trackPageView() {
        // The map starts empty. Any channel data comes only from setChannel writing into it.
        val props = mutableMapOf<String, String>()
        props.apply {
            tracker.setChannel(CHANNEL, this)
            tracker.doTrack(WIFI_API_NAME, this)
        }
    }

    fun trackJoinSkyMilesClick() {
        // The link name is colon-joined from three parts: the page name, the join label and "cta
        // tap".
        val props = mutableMapOf<String, String>().apply {
            set(
                INFLIGHT_WIFI_JOIN_SKY_MILES_CLICK_PROP,
                "$WIFI_API_NAME:$JOIN_SKY_MILES_CLICK_PROP:cta tap"
            )
        }
        tracker.apply {
            // setChannel gets the same map before doTrackAction, so the channel and the link name
            // are sent together.
            setChannel(CHANNEL, props)
            doTrackAction(WIFI_API_NAME, props)
        }
    }

    companion object {
        private const val CHANNEL = "Wi-Fi Helper"
        private const val WIFI_API_NAME = "In-Flight Wi-Fi"
        private const val JOIN_SKY_MILES_CLICK_PROP = "Join SkyMiles"
        private const val INFLIGHT_WIFI_JOIN_SKY_MILES_CLICK_PROP = "customlink.linkname"
    }
}

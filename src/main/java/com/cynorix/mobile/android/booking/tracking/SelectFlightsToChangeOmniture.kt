/*
 * Sends analytics events for the select-flights-to-change screen of the reissue flow through a
 * shared TrackingContext. The two click handlers build a mutable map keyed by the link name, let
 * the tracker add the channel to it, and then send it as an action named after that same link
 * name. The screen view instead goes through doTrack with an immutable map and no channel step.
 */
package com.cynorix.mobile.android.booking.tracking

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

class SelectFlightsToChangeOmniture(
    val tracker: TrackingContext,
    private val channelName: String
) {
    fun trackAddFlightClick() {
        // The map is mutable because setChannel receives it before doTrackAction sends it.
        val map = mutableMapOf(TrackingContext.KEY_LINK_NAME to SELECT_FLIGHTS_TO_CHANGE_ADD_FLIGHT)
        // The channel is attached to the map before the action is sent. The find-new-flights click
        // does the same.
        tracker.setChannel(channelName, map)
        tracker.doTrackAction(SELECT_FLIGHTS_TO_CHANGE_ADD_FLIGHT, map)
    }

    /**
     * changedOriginDestinations is passed through unchanged, and CHANGED_FLIGHTS is always "1" for
     * this click.
     */
    fun trackFindNewFlightsClick(changedOriginDestinations: String) {
        val map = mutableMapOf(
            CHANGED_FLIGHTS to PRESENT,
            TrackingContext.KEY_LINK_NAME to SELECT_FLIGHTS_TO_CHANGE_FIND_NEW_FLIGHT,
            CHANGED_ORIGIN_DESTINATIONS to changedOriginDestinations
        )
        tracker.setChannel(channelName, map)
        tracker.doTrackAction(SELECT_FLIGHTS_TO_CHANGE_FIND_NEW_FLIGHT, map)
    }

    fun trackSelectFlightsToChange(
        ticketType: String,
        originalDestinations: String
    ) {
        // An immutable map is enough here because no channel is added. The next-gen flag is always
        // the constant "NGC".
        val map = mapOf(
            KEY_REISSUE_SELECT_FLIGHTS to PRESENT,
            KEY_ORIGINAL_TICKET_TYPE to ticketType,
            KEY_CHANGE_FLIGHT_ORIGINAL_DESTINATIONS to originalDestinations,
            KEY_NEXT_GEN_CHANGE_FLAG to NEXT_GEN_CHANGE_FLAG_VALUE
        )
        tracker.doTrack(REISSUE_SELECT_FLIGHTS_TO_CHANGE, map)
    }

    companion object {

        const val REISSUE_SELECT_FLIGHTS_TO_CHANGE =
            "Reissue Select Flights to Change"

        const val KEY_REISSUE_SELECT_FLIGHTS = "reissue.selectflights"
        const val KEY_ORIGINAL_TICKET_TYPE = "original.tickettype"
        const val KEY_CHANGE_FLIGHT_ORIGINAL_DESTINATIONS =
            "changeflight.origindestinations"
        const val KEY_NEXT_GEN_CHANGE_FLAG = "nextgenchange.flag"

        /**
         * Shared value for keys that only mark an event as present.
         */
        const val PRESENT = "1"

        const val CHANGED_FLIGHTS = "changed.flights"

        const val CHANGED_ORIGIN_DESTINATIONS = "changed.origindestinations"

        const val NEXT_GEN_CHANGE_FLAG_VALUE = "NGC"

        const val SELECT_FLIGHTS_TO_CHANGE_ADD_FLIGHT =
            "Select Flights to Change Add Flight"

        const val SELECT_FLIGHTS_TO_CHANGE_FIND_NEW_FLIGHT =
            "Select Flights to Change Find New Flight"

    }
}

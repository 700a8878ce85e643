/*
 * Sends analytics events for the Help Center page through the TrackingContext base class. Each tap
 * method builds a colon-separated action string and hands it to trackLinkAction, which forwards it
 * to doLinkTrack as both the action and the link-name value. trackConfirmSelection calls
 * doLinkTrack directly so it can add two flags, and trackIropScenario sends a page view through
 * doTrack with trip details.
 */
package helpcenter

import android.content.Context

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

import mytrips.tracking.MyTripsTracker

class HelpCenterTracker(
    context: Context
) : TrackingContext(context) {

    /**
     * These pieces are joined with colons into action names, while the two EVAR constants are used
     * as map keys, not as name parts.
     */
    companion object {
        const val CTA_CLICK = "cta click"
        const val FIND_ALTERNATIVE_FLIGHTS = "Find Alternative Flights"
        const val CONFIRM_YOUR_SELECTION = "Confirm Your Selection"
        const val ACCEPT_NEW_FLIGHT = "Accept New Flight"
        const val HELP_CENTER_PAGE_NAME = "Help Center"
        const val CTA_CONFIRM_SELECTION = "Confirm"
        const val CTA_CANCEL_SELECTION = "Cancel"
        const val CTA_KEEP_ORIGINAL_FLIGHT = "Keep Original Flight"
        const val CTA_VIEW_NEW_BOARDING_PASS = "View New Boarding Pass"
        const val PROTECTED_PNR_ACCEPTED_EVAR = "irop.protectedpnraccepted"
        const val ALTERNATE_PNR_ACCEPTED_EVAR = "irop.shopalternateaccepted"
        const val REASSURANCES_TILE_TAP = "tile tap"
        const val REASSURANCES_INTERACTION_TYPE = "Reassurances"
    }

    fun trackFindAlternativeFlights() {
        // Sends "Help Center:Find Alternative Flights:cta click".
        trackLinkAction("$HELP_CENTER_PAGE_NAME:$FIND_ALTERNATIVE_FLIGHTS:$CTA_CLICK")
    }

    fun trackCancelSelection() {
        trackLinkAction("$HELP_CENTER_PAGE_NAME:$CONFIRM_YOUR_SELECTION:$CTA_CANCEL_SELECTION:$CTA_CLICK")
    }

    fun trackConfirmSelection() {
        // Calls doLinkTrack itself instead of trackLinkAction so the map can carry both accepted
        // flags set to "1" next to the link name "Help Center:Confirm Your Selection:Confirm:cta
        // click".
        doLinkTrack(
            "o",
            "$HELP_CENTER_PAGE_NAME:$CONFIRM_YOUR_SELECTION:$CTA_CONFIRM_SELECTION:$CTA_CLICK",
            mutableMapOf(
                TrackingContext.KEY_LINK_NAME to "$HELP_CENTER_PAGE_NAME:$CONFIRM_YOUR_SELECTION:$CTA_CONFIRM_SELECTION:$CTA_CLICK",
                PROTECTED_PNR_ACCEPTED_EVAR to "1",
                ALTERNATE_PNR_ACCEPTED_EVAR to "1"
            )
        )
    }

    fun trackKeepOriginalFlight() {
        trackLinkAction("$HELP_CENTER_PAGE_NAME:$CTA_KEEP_ORIGINAL_FLIGHT:$CTA_CLICK")
    }

    fun trackAcceptNewFlight() {
        trackLinkAction("$HELP_CENTER_PAGE_NAME:$ACCEPT_NEW_FLIGHT:$CTA_CLICK")
    }

    fun trackViewNewBoardingPass() {
        trackLinkAction("$HELP_CENTER_PAGE_NAME:$CTA_VIEW_NEW_BOARDING_PASS:$CTA_CLICK")
    }

    /*
    * Reassurances Section of Help Center....
    */

    /**
     * Invoke whenever Airport map is tapped
     */
    fun trackAirportMapTap() {
        // Builds "Help Center:Reassurances:Airport Map:tile tap", where the tile label is the only
        // literal part.
        trackLinkAction("$HELP_CENTER_PAGE_NAME:$REASSURANCES_INTERACTION_TYPE:Airport Map:$REASSURANCES_TILE_TAP")
    }

    /**
     * Invoke whenever Message Us is tapped
     */
    fun trackMessageUsTap() {
        trackLinkAction("$HELP_CENTER_PAGE_NAME:$REASSURANCES_INTERACTION_TYPE:Message Us:$REASSURANCES_TILE_TAP")
    }

    /**
     * Invoke when view or change seat is tapped
     */
    fun trackViewOrChangeSeats() {
        trackLinkAction("$HELP_CENTER_PAGE_NAME:$REASSURANCES_INTERACTION_TYPE:View or Change Seats:$REASSURANCES_TILE_TAP")
    }

    /**
     * Invoke whenever Cancel your trip Tap
     */
    fun trackCancelTripTap() {
        // Spells the full name out as literal text in the same shape as the tiles above, so edits
        // to HELP_CENTER_PAGE_NAME or the reassurance constants won't reach this one or the two
        // below.
        trackLinkAction("Help Center:Reassurances:Cancel Your Trip:tile tap")
    }

    /**
     * Invoke whenever Bags Tap
     */
    fun trackTrackBagsTap() {
        trackLinkAction("Help Center:Reassurances:Track Bags:tile tap")
    }

    /**
     * Invoke whenever viewServiceRequests Tap
     */
    fun trackViewServiceRequests() {
        trackLinkAction("Help Center:Reassurances:View Service Requests:tile tap")
    }

    /**
     * Tracks the Help Center page with the IROP scenario, departure time,
     * itinerary type and confirmation number.
     */
    fun trackIropScenario(
        iropType: String?,
        departureDateTime: String?,
        isDomesticTrip: Boolean,
        confirmationNumber: String
    ) {
        // Example: ("DLYD", null, false, "ABC123") sends irop.scenarioevar "Delayed, Not
        // Protected", irop.departuretime "", itinerary.type "International" and tripmanager.pnr
        // "ABC123" under the page name "Help Center".
        val map: MutableMap<String, String> = mutableMapOf(
            "irop.scenarioevar" to mapIropStatus(iropType)
        )

        // A null departureDateTime skips the bucket call, and the line below then stores an empty
        // string so the key is always present.
        val departureTime = departureDateTime?.let {
            MyTripsTracker.departureTimeBucket(it)
        }

        map["irop.departuretime"] = departureTime ?: ""
        map["itinerary.type"] = if (isDomesticTrip) "Domestic" else "International"
        map["tripmanager.pnr"] = confirmationNumber
        doTrack(HELP_CENTER_PAGE_NAME, map)
    }

    private fun mapIropStatus(iropType: String?): String {
        // Null or any unlisted code falls to else and yields an empty string, so the scenario key
        // is still sent.
        return when (iropType) {
            "CXLD_PROTECT" -> "Canceled, Protected, Dirty"
            "CXLD" -> "Canceled, Not Protected"
            "DLYD" -> "Delayed, Not Protected"
            "CXLD_CLEANED" -> "Canceled, Clean"
            "DLYD_PROTECT" -> "Delayed, Protected, Dirty"
            "DLYD_CLEANED" -> "Delayed, Clean"
            else -> ""
        }
    }

    /**
     * Shared path for plain taps: the action string doubles as the KEY_LINK_NAME value, and "o" is
     * passed as given.
     */
    private fun trackLinkAction(action: String) {
        doLinkTrack(
            "o",
            action,
            mutableMapOf(TrackingContext.KEY_LINK_NAME to action)
        )
    }
}

/*
 * Sends the seat map flow's analytics events through the inherited TrackingContext helpers.
 * Page-view methods hand a fresh empty map and a page string to setPageName, then pass both to
 * doTrack. Tap methods put the tap string under KEY_LINK_NAME and pass it with the map to
 * doTrackAction. Every call builds its own HashMap, so no state is kept between calls and they may
 * run in any order. All event strings are private constants in the companion object.
 */
package com.cynorix.mobile.android.core.analytics.oauth.seatmap

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Keeps no fields of its own; the context, tracking config and tracker go straight to
 * TrackingContext, whose helpers every method below uses.
 */
class SeatMapAnalyticsImpl(
    context: Context,
    appAnalytics: TrackingConfig,
    trackerUtils: OmnitureTracker
) : TrackingContext(context, appAnalytics, trackerUtils), SeatMapAnalytics {

    /**
     * The same constant serves as the action name and as the KEY_LINK_NAME value, so a done tap
     * reports "Post-purchase seat map:footer:done:cta tap" in both places in one call.
     */
    override fun trackSeatMapDoneLinkClicked() {
        val map: MutableMap<String, String> = HashMap()
        map[TrackingContext.KEY_LINK_NAME] = POST_PURCHASE_SEAT_MAP_DONE_BUTTON
        doTrackAction(POST_PURCHASE_SEAT_MAP_DONE_BUTTON, map)
    }

    override fun trackSeatMapNextFlightLinkClicked() {
        val map: MutableMap<String, String> = HashMap()
        map[TrackingContext.KEY_LINK_NAME] = POST_PURCHASE_SEAT_MAP_NEXT_FLIGHT_BUTTON
        doTrackAction(POST_PURCHASE_SEAT_MAP_NEXT_FLIGHT_BUTTON, map)
    }

    override fun trackSeatMapPage() {
        val map = HashMap<String, String>()
        // The map goes to setPageName before doTrack, so whatever setPageName puts in it is sent
        // with the page view.
        setPageName(POST_PURCHASE_SEAT_MAP_PAGE, map)
        doTrack(POST_PURCHASE_SEAT_MAP_PAGE, map)
    }

    /**
     * Reports the OK tap on the upgrade seats modal, using the same link-name pattern as the
     * footer taps above.
     */
    override fun trackUpgradeSeatModalOkButtonClick() {
        val map: MutableMap<String, String> = HashMap()
        map[TrackingContext.KEY_LINK_NAME] = POST_PURCHASE_SEAT_MAP_UPGRADE_SEATS_MODAL_OK_BUTTON
        doTrackAction(POST_PURCHASE_SEAT_MAP_UPGRADE_SEATS_MODAL_OK_BUTTON, map)
    }

    override fun trackUpgradeSeatModalNoThanksButtonClick() {
        val map: MutableMap<String, String> = HashMap()
        map[TrackingContext.KEY_LINK_NAME] = POST_PURCHASE_SEAT_MAP_UPGRADE_SEATS_MODAL_NO_THANKS_BUTTON
        doTrackAction(POST_PURCHASE_SEAT_MAP_UPGRADE_SEATS_MODAL_NO_THANKS_BUTTON, map)
    }

    override fun trackUpgradeSeatModalPage() {
        val map = HashMap<String, String>()
        // The upgrade modal being shown is counted as a page view, not an action, so it goes
        // through setPageName and doTrack.
        setPageName(POST_PURCHASE_SEAT_MAP_UPGRADE_SEATS_MODAL_PRESENTED, map)
        doTrack(POST_PURCHASE_SEAT_MAP_UPGRADE_SEATS_MODAL_PRESENTED, map)
    }

    override fun trackPurchaseSummaryPage() {
        val map = HashMap<String, String>()
        setPageName(POST_PURCHASE_SEAT_MAP_SUMMARY_PAGE, map)
        doTrack(POST_PURCHASE_SEAT_MAP_SUMMARY_PAGE, map)
    }

    /**
     * The revenue and award buttons differ only in their constant: payment method versus miles.
     */
    override fun trackPurchaseSummaryRevenuePurchaseButtonClicked() {
        val map: MutableMap<String, String> = HashMap()
        map[TrackingContext.KEY_LINK_NAME] = POST_PURCHASE_SEAT_MAP_SUMMARY_BUY_WITH_BUTTON
        doTrackAction(POST_PURCHASE_SEAT_MAP_SUMMARY_BUY_WITH_BUTTON, map)
    }

    override fun trackPurchaseSummaryAwardPurchaseButtonClicked() {
        val map: MutableMap<String, String> = HashMap()
        map[TrackingContext.KEY_LINK_NAME] = POST_PURCHASE_SEAT_MAP_SUMMARY_BUY_MILES_WITH_BUTTON
        doTrackAction(POST_PURCHASE_SEAT_MAP_SUMMARY_BUY_MILES_WITH_BUTTON, map)
    }

    override fun trackPurchaseConfirmationPage() {
        val map = HashMap<String, String>()
        setPageName(POST_PURCHASE_SEAT_MAP_CONFIRMATION_PAGE, map)
        doTrack(POST_PURCHASE_SEAT_MAP_CONFIRMATION_PAGE, map)
    }

    /**
     * Reports a tap on the confirmation screen's view my trip button; its string starts with the
     * capitalised My_trips form.
     */
    override fun trackPurchaseConfirmationNavigateToTripsButtonClicked() {
        val map: MutableMap<String, String> = HashMap()
        map[TrackingContext.KEY_LINK_NAME] = POST_PURCHASE_SEAT_MAP_VIEW_MY_TRIP
        doTrackAction(POST_PURCHASE_SEAT_MAP_VIEW_MY_TRIP, map)
    }

    /**
     * Page strings start with lowercase my_trips and tap strings with My_trips. Each is sent
     * exactly as written, so any edit changes the reported name.
     */
    companion object {
        private const val POST_PURCHASE_SEAT_MAP_PAGE =
            "my_trips:select seat"

        private const val POST_PURCHASE_SEAT_MAP_DONE_BUTTON =
            "Post-purchase seat map:footer:done:cta tap"

        private const val POST_PURCHASE_SEAT_MAP_NEXT_FLIGHT_BUTTON =
            "Post-purchase seat map:footer:next flight:cta tap"

        private const val POST_PURCHASE_SEAT_MAP_UPGRADE_SEATS_MODAL_PRESENTED =
            "My_trips:select seat:upgrade seats modal:presented"

        private const val POST_PURCHASE_SEAT_MAP_UPGRADE_SEATS_MODAL_OK_BUTTON =
            "My_trips:select seat:upgrade seats modal:ok:cta tap"

        private const val POST_PURCHASE_SEAT_MAP_UPGRADE_SEATS_MODAL_NO_THANKS_BUTTON =
            "My_trips:select seat:upgrade seats modal:no thanks:cta tap"

        private const val POST_PURCHASE_SEAT_MAP_SUMMARY_PAGE =
            "my_trips:select seat:purchase summary"

        private const val POST_PURCHASE_SEAT_MAP_SUMMARY_BUY_WITH_BUTTON =
            "My_trips:select seat:purchase summary:buy with payment method:cta tap"

        private const val POST_PURCHASE_SEAT_MAP_SUMMARY_BUY_MILES_WITH_BUTTON =
            "My_trips:select seat:purchase summary:buy with miles:cta tap"

        private const val POST_PURCHASE_SEAT_MAP_CONFIRMATION_PAGE =
            "my_trips:select seat:purchase confirmation"

        private const val POST_PURCHASE_SEAT_MAP_VIEW_MY_TRIP =
            "My_trips:select seat:purchase confirmation:view my trip:cta tap"

    }
}

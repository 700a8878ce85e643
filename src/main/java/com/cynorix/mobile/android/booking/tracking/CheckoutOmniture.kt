/*
 * Reports analytics events for the payment summary, seat, standby and price-detail screens of a
 * flight change flow through a TrackingContext. Most methods build a mutable map of channel data,
 * pass it to setChannel with the fixed channelName, then send it with doTrack for screen views or
 * doLinkTrack with type "o" for taps and modals. In each link event, the map's link name equals
 * the name passed to doLinkTrack. Companion constants are joined with colons to form these names,
 * and an instance holds only its constructor values.
 */
package com.cynorix.mobile.android.booking.tracking

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import java.util.Locale

class CheckoutOmniture(
    val tracker: TrackingContext,
    private val bookingFlow: BookingFlow,
    private val channelName: String,
) {

    /**
     * Unlike the other methods, this calls neither setChannel nor a track method; it only reports
     * an error message under the payment summary page name.
     */
    fun trackIneligibleForCardMemberDiscountBanner() {
        tracker.trackErrorMessage(
            REISSUE_PAYMENT_SUMMARY,
            "Sorry, this trip is not eligible for card member discount"
        )
    }

    fun trackPurchaseButtonWithCardOnClick(cardTypeName: String) {
        // The card type is lowercased with Locale.US, so "VISA" yields
        // "cc:visa".
        val channelData = mutableMapOf(
            CUSTOM_LINK_LINK_NAME_KEY to "$REISSUE_FLIGHT_PAYMENT_SUMMARY:$COMPLETE_PURCHASE:$CTA_TAP",
            "reshoppaymentinfo.foptapped" to PRESENT,
            "paymentinfo.foptype" to "cc:${cardTypeName.lowercase(Locale.US)}"
        )
        tracker.setChannel(channelName, channelData)
        tracker.doLinkTrack("o", "${REISSUE_FLIGHT_PAYMENT_SUMMARY}:${COMPLETE_PURCHASE}:${CTA_TAP}", channelData)
    }

    fun trackPurchaseSummaryScreenPresented() {
        val channelData = mutableMapOf("reissue.paymentsummary" to PRESENT)
        // Only RESHOP and SAME_DAY_TRAVEL report this screen; any other flow sends nothing, not
        // even setChannel.
        when (bookingFlow) {
            BookingFlow.RESHOP, BookingFlow.SAME_DAY_TRAVEL -> {
                tracker.setChannel(channelName, channelData)
                tracker.doTrack(REISSUE_PAYMENT_SUMMARY, channelData)
            }
            else -> {}
        }
    }

    /**
     * Tracks a tap on either the "select seats" or the "view/change seats" link.
     */
    fun trackSelectSeatsOnClick(isSelectSeats: Boolean) {
        // true yields "reissue flight payment summary:select seats:link tap", and false yields
        // "reissue flight payment summary:view/change seats:link tap".
        val selectString = if (isSelectSeats) SELECT_SEATS else VIEW_OR_CHANGE_SEATS
        val channelData = mutableMapOf(
            CUSTOM_LINK_LINK_NAME_KEY to
                    "$REISSUE_FLIGHT_PAYMENT_SUMMARY:$selectString:$LINK_TAP"
        )
        tracker.setChannel(channelName, channelData)
        tracker.doLinkTrack("o", "$REISSUE_FLIGHT_PAYMENT_SUMMARY:$selectString:$LINK_TAP", channelData)
    }

    fun trackStandbyRequestPresented() {
        // The map stays empty, so only the page name "Same Day Change:Submit Standby Request" is
        // sent.
        val channelData = mutableMapOf<String, String>()
        tracker.setChannel(channelName, channelData)
        tracker.doTrack("Same Day Change:$SUBMIT_STANDBY_REQUEST", channelData)
    }

    fun trackSubmitStandbyRequestOnClick() {
        // The link name is the bare constant, without the "reissue flight payment summary" prefix
        // that the seat and purchase taps use.
        val channelData = mutableMapOf(CUSTOM_LINK_LINK_NAME_KEY to SUBMIT_STANDBY_REQUEST)
        tracker.setChannel(channelName, channelData)
        tracker.doLinkTrack("o", SUBMIT_STANDBY_REQUEST, channelData)
    }

    fun trackTotalPriceDetailsPresented() {
        // A modal appearing is sent as a link event rather than a screen view, named "change or
        // add flights:total price details:modal presented".
        val channelData =
            mutableMapOf(CUSTOM_LINK_LINK_NAME_KEY to "$CHANGE_OR_ADD_FLIGHTS:$TOTAL_PRICE_DETAILS:$MODAL_PRESENT")
        tracker.setChannel(channelName, channelData)
        tracker.doLinkTrack("o", "$CHANGE_OR_ADD_FLIGHTS:$TOTAL_PRICE_DETAILS:$MODAL_PRESENT", channelData)
    }

    companion object {
        const val REISSUE_PAYMENT_SUMMARY = "Reissue Payment Summary"
        /**
         * Used as the value for presence keys such as "reissue.paymentsummary" and
         * "reshoppaymentinfo.foptapped".
         */
        private const val PRESENT = "1"
        private const val SUBMIT_STANDBY_REQUEST = "Submit Standby Request"
        const val COMPLETE_PURCHASE = "complete purchase"
        const val REISSUE_FLIGHT_PAYMENT_SUMMARY = "reissue flight payment summary"
        private const val CHANGE_OR_ADD_FLIGHTS = "change or add flights"
        private const val TOTAL_PRICE_DETAILS = "total price details"
        private const val CUSTOM_LINK_LINK_NAME_KEY = "customlink.linkname"
        private const val LINK_TAP = "link tap"
        private const val CTA_TAP = "cta tap"
        private const val MODAL_PRESENT = "modal presented"
        private const val SELECT_SEATS = "select seats"
        private const val VIEW_OR_CHANGE_SEATS = "view/change seats"
    }
}

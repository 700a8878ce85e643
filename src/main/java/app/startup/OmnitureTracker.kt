/*
 * Sends analytics events for one screen through a TrackingContext, always under the page name
 * given at construction. Every public method ends in one of three private helpers. trackState puts
 * the page name into a map and sends it with doTrack. trackError adds an error message to a fresh
 * map and then takes the same state path. trackLink puts the page name into a fresh map and calls
 * doLinkTrack with the "o" link type and a fixed label. Only the two constructor values are kept
 * and each call builds its own map, so calls need no particular order.
 */
package app.startup

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Tracks the SkyMiles dashboard and account activity screens under one page name. A click is
 * tracked as a link named after what was clicked (trackPartnerLinkCzt as "partner link czt");
 * page loads and failures are tracked as states of the page.
 */
class OmnitureTracker(
    private val trackingContext: TrackingContext,
    private val pageName: String
) {

    /**
     * Starts from an empty map, so the only data sent is whatever setPageName writes into it.
     */
    fun trackSkyMilesPageLoad() = trackState(mutableMapOf())

    /**
     * orEmpty turns a null into an empty string, so both keys are always sent; for example, a null
     * medallionStatus sends "medallionstatus" as "".
     */
    fun trackPageView(skyneticId: String?, medallionStatus: String?) = trackState(
        mutableMapOf("skyneticid" to skyneticId.orEmpty(), "medallionstatus" to medallionStatus.orEmpty())
    )

    fun trackApiError() = trackError("api error")

    fun trackLoyaltyDashboardFailure() = trackError("loyalty dashboard failure")

    fun trackMedallionStatusError() = trackError("medallion status failure")

    /**
     * The card name goes in unchanged, so "Gold" becomes the link "credit card Gold" and keeps its
     * case, unlike the fixed lowercase labels.
     */
    fun trackCreditCardLinkClick(cardName: String) = trackLink("credit card $cardName")

    fun trackActionClick() = trackLink("action click")

    fun trackAirActivity() = trackLink("air activity")

    fun trackAirReceiptClick() = trackLink("air receipt click")

    fun trackAmexActivity() = trackLink("amex activity")

    fun trackBookAFlightClick() = trackLink("book a flight click")

    fun trackBusinessTravelerClick() = trackLink("business traveler click")

    fun trackDlvCardClick() = trackLink("dlv card click")

    fun trackEbcLocation() = trackLink("ebc location")

    fun trackEbcReceiptClick() = trackLink("ebc receipt click")

    fun trackFilterClick() = trackLink("filter click")

    fun trackFooterClick() = trackLink("footer click")

    fun trackLinkClick() = trackLink("link click")

    fun trackMissingMilesClick() = trackLink("missing miles click")

    fun trackMqdsAccrualLinkClick() = trackLink("mqds accrual link click")

    fun trackMyRewardsPlusCard() = trackLink("my rewards plus card")

    fun trackNonAirActivity() = trackLink("non air activity")

    fun trackNonAirReceiptClick() = trackLink("non air receipt click")

    fun trackPartnerBnb() = trackLink("partner bnb")

    fun trackPartnerCal() = trackLink("partner cal")

    fun trackPartnerCze() = trackLink("partner cze")

    fun trackPartnerCzl() = trackLink("partner czl")

    fun trackPartnerCzn() = trackLink("partner czn")

    fun trackPartnerCzr() = trackLink("partner czr")

    fun trackPartnerCzt() = trackLink("partner czt")

    fun trackPartnerIcn() = trackLink("partner icn")

    fun trackPartnerLinkBnb() = trackLink("partner link bnb")

    fun trackPartnerLinkCal() = trackLink("partner link cal")

    fun trackPartnerLinkCze() = trackLink("partner link cze")

    fun trackPartnerLinkCzl() = trackLink("partner link czl")

    fun trackPartnerLinkCzn() = trackLink("partner link czn")

    fun trackPartnerLinkCzr() = trackLink("partner link czr")

    fun trackPartnerLinkCzt() = trackLink("partner link czt")

    fun trackPartnerLinkIcn() = trackLink("partner link icn")

    fun trackPartnerLinkLyf() = trackLink("partner link lyf")

    fun trackPartnerLinkOther() = trackLink("partner link other")

    fun trackPartnerLinkSb() = trackLink("partner link sb")

    fun trackPartnerLyf() = trackLink("partner lyf")

    fun trackPartnerSb() = trackLink("partner sb")

    fun trackPostedActivities() = trackLink("posted activities")

    fun trackPostedLoadMore() = trackLink("posted load more")

    fun trackPendingActivities() = trackLink("pending activities")

    fun trackPendingLoadMore() = trackLink("pending load more")

    fun trackProgramBenefitsClick() = trackLink("program benefits click")

    fun trackPromotionsClick() = trackLink("promotions click")

    fun trackRecentActivitiesLinkClick() = trackLink("recent activities link click")

    fun trackRecentActivitiesNavigation() = trackLink("recent activities navigation")

    fun trackSavedPaymentMethodsClick() = trackLink("saved payment methods click")

    fun trackSkyMilesPartnersClick() = trackLink("sky miles partners click")

    /**
     * The same map is passed to setPageName before doTrack, so anything setPageName writes into
     * it, along with any caller entries, goes out with the state.
     */
    private fun trackState(data: MutableMap<String, String>) {
        trackingContext.setPageName(pageName, data)
        trackingContext.doTrack(pageName, data)
    }

    /**
     * The error message is written into the map first, and trackState then adds the page name and
     * sends it, so failures are recorded as page states rather than as links.
     */
    private fun trackError(message: String) {
        val data = mutableMapOf<String, String>()
        trackingContext.setErrorMessage(message, data)
        trackState(data)
    }

    /**
     * Uses doLinkTrack instead of doTrack, but still puts the page name into the map first so each
     * click is recorded against this page.
     */
    private fun trackLink(linkName: String) {
        val data = mutableMapOf<String, String>()
        trackingContext.setPageName(pageName, data)
        trackingContext.doLinkTrack(LINK_TYPE_OTHER, linkName, data)
    }

    private companion object {
        /** The analytics link type for links that are neither downloads nor exits. */
        const val LINK_TYPE_OTHER = "o"
    }
}

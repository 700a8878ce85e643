/*
 * Declares the no-argument tracking hooks for the post-purchase seat map flow: page views of the
 * map, upgrade modal, purchase summary and confirmation, and taps on their buttons.
 */
package com.cynorix.mobile.android.core.analytics.oauth.seatmap

interface SeatMapAnalytics {

    fun trackPurchaseConfirmationNavigateToTripsButtonClicked()

    fun trackPurchaseConfirmationPage()

    fun trackPurchaseSummaryAwardPurchaseButtonClicked()

    fun trackPurchaseSummaryPage()

    fun trackPurchaseSummaryRevenuePurchaseButtonClicked()

    fun trackSeatMapDoneLinkClicked()

    fun trackSeatMapNextFlightLinkClicked()

    fun trackSeatMapPage()

    fun trackUpgradeSeatModalNoThanksButtonClick()

    fun trackUpgradeSeatModalOkButtonClick()

    fun trackUpgradeSeatModalPage()

}

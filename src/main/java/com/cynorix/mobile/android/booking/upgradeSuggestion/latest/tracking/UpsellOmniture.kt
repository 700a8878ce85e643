package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.tracking

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Analytics of the upsell modal (basic-economy restrictions and flex/refundable offers). Reshop
 * flows report under their own channel.
 */
class UpsellOmniture(private val isReshop: Boolean, private val trackingContext: TrackingContext) {

    private val channel get() = if (isReshop) "reshop" else "booking"

    private fun data(vararg pairs: Pair<String, String?>): MutableMap<String, Any?> =
        mutableMapOf<String, Any?>().apply {
            trackingContext.setChannel(channel, this)
            pairs.forEach { (key, value) -> put(key, value.orEmpty()) }
        }

    private fun page(pageName: String) {
        val map = data()
        trackingContext.setPageName(pageName, map)
        trackingContext.doTrack(pageName, map)
    }

    private fun action(action: String, vararg pairs: Pair<String, String?>) =
        trackingContext.doTrackAction(action, data(*pairs))

    fun trackBasicEconomyUpsellModalPresented() = page("$channel: basic economy upsell modal")

    fun trackFlexUpsellModalPresented() = page("$channel: flex upsell modal")

    fun trackBasicEconomyAcceptRestrictionsErrorState() =
        action("basic economy upsell modal: accept restrictions error")

    fun trackBasicEconomyAcceptRestrictionsClick() =
        action("basic economy upsell modal: accept restrictions")

    fun trackFlexContinueSelectionClick() = action("flex upsell modal: continue with selection")

    fun trackBasicEconomyMoveToMainClick(currency: String?, priceDifference: String?, milesDifference: String?) =
        action(
            "basic economy upsell modal: move to main cabin",
            "upsell.currency" to currency,
            "upsell.price" to priceDifference,
            "upsell.miles" to milesDifference
        )

    fun trackFlexSelectRefundableClick(currency: String?, priceDifference: String?, milesDifference: String?) =
        action(
            "flex upsell modal: select refundable",
            "upsell.currency" to currency,
            "upsell.price" to priceDifference,
            "upsell.miles" to milesDifference
        )
}

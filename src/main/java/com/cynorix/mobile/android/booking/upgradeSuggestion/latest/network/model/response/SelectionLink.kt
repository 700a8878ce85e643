package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

/**
 * The upsell screens use the same selection link as the GraphQL upsell response; one class serves both.
 */
typealias SelectionLink = com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink

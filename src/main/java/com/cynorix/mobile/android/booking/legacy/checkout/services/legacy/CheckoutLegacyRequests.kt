/*
 * Holds the key names for legacy checkout query items and builds the fixed header sets sent with
 * those requests.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

const val CART_ID = "CartId"
const val TRIP_LINK_USER_ID = "tripLinkUserId"
const val PAGE_NAME = "pageName"
const val CHECKOUT_PAGE_NAME = "ckoPageName"
const val FARE_CHANGE_ACCEPTED = "fareChangeAccepted"
/**
 * Returns a new mutable map on each call, so a caller can add headers without changing other
 * requests.
 */
internal fun getCheckoutBffHeaders(): MutableMap<String, String> {
    return mutableMapOf(
        "X-Adapter" to "mobile",
        "X-APP-ROUTE" to "SL-RSB",
        "appId" to "mobile",
        "channelId" to "mobile",
        "pageId" to "review_and_pay",
        "isMobile" to "true",
    )
}

/**
 * Same as the checkout headers, but without the pageId entry.
 */
internal fun getPassengerInfoHeaders(): MutableMap<String, String> {
    return mutableMapOf(
        "X-Adapter" to "mobile",
        "X-APP-ROUTE" to "SL-RSB",
        "appId" to "mobile",
        "channelId" to "mobile",
        "isMobile" to "true"
    )
}

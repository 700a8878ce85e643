package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.getCheckoutBffHeaders as checkoutBffHeaders

/**
 * The checkout BFF headers of every checkout request, with the cart's cacheKey when there is one
 * (a null cacheKey leaves the header out). A fresh map on each call.
 */
internal fun getCheckoutBffHeaders(cacheKey: String?): Map<String, String> =
    checkoutBffHeaders().apply {
        cacheKey?.let { put("cacheKey", it) }
    }

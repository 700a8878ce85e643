package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states

import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption

/** Name and seat cost line of one passenger; the cost shown follows the pricing option. */
data class SeatPurchaseSummaryDetails(
    val firstName: String,
    val lastName: String,
    val pricingOption: PricingOption,
    val milesTotal: String,
    val currencyCode: String,
    val fareTotal: String,
    val subLabel: String,
)

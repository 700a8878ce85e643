package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states

import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption

/** The passenger section of the seat checkout: every flight, the chosen way to pay, and its text. */
data class PurchaseSummarySeatSelectionState(
    val flights: List<FlightInformation>,
    val pricingOption: PricingOption,
    val bodyText: String,
)

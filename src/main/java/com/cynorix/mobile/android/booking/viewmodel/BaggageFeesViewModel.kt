package com.cynorix.mobile.android.booking.viewmodel

import com.cynorix.mobile.android.core.domain.booking.response.FlightSegment

/**
 * The baggage fees section of the booking confirmation: the fees per route, the disclaimer, the
 * learn-more link, and what to do when the baggage estimate link (id
 * "calculate_baggage_estimate") is tapped.
 */
class BaggageFeesViewModel(
    val baggageFeeListItem: List<BaggageFeesListItemViewModel>,
    val disclaimer: String?,
    val learnMoreLink: LearnMoreLink,
    val onCalculateBaggageEstimateClicked: (String) -> Unit = {},
)

/** The carry-on, first and second bag fees of one route, in the given currency. */
data class BaggageFeesListItemViewModel(
    val origin: String?,
    val destination: String?,
    val flightSegments: List<FlightSegment>?,
    val carryOnValue: String?,
    val firstBagValue: String?,
    val secondBagValue: String?,
    val currencyCode: String?,
)

/** A link under the baggage fees: its address and its text. */
data class LearnMoreLink(
    val url: String?,
    val title: String?,
)

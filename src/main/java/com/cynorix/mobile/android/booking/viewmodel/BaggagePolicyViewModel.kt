package com.cynorix.mobile.android.booking.viewmodel

/**
 * The baggage policy section of checkout: a header and its paragraphs; every paragraph but the
 * last is bulleted.
 */
data class BaggagePolicyViewModel(
    val header: String?,
    val sectionTexts: List<String>?,
)

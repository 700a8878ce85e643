package com.cynorix.mobile.android.core.commons.concierge

/**
 * Data model for the Sky Club experience.
 *
 * @property airportCode The airport code where the Sky Club is located (required).
 * @property departureGate The departure gate information (optional).
 */
data class PeltaNiaComponentModel(
    val airportCode: String,
    val departureGate: String? = null
) : ConciergeComponentModel(showCloseButton = true)

package com.cynorix.mobile.android.core.commons.concierge

import kotlinx.parcelize.Parcelize

/**
 * Launch context for the PeltaNia experience.
 *
 * @property airportCode The airport the experience is about.
 * @property departureGate The member's departure gate there (optional).
 */
@Parcelize
data class PeltaNiaContext(
    val airportCode: String? = null,
    val departureGate: String? = null
) : ConciergeContext()

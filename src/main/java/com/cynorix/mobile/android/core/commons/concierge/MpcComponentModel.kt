package com.cynorix.mobile.android.core.commons.concierge

/**
 * Data model for the MPC experience.
 *
 * Always shows a close button.
 *
 * @property userId User identifier for the MPC session (optional).
 */
data class MpcComponentModel(
    val userId: String? = null
) : ConciergeComponentModel(showCloseButton = true)

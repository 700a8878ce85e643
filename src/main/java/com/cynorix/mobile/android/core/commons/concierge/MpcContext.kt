package com.cynorix.mobile.android.core.commons.concierge

import kotlinx.parcelize.Parcelize

/**
 * Launch context for the MPC experience.
 *
 * @property userId User identifier for the MPC session (optional).
 */
@Parcelize
data class MpcContext(
    val userId: String? = null
) : ConciergeContext()

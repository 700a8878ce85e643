/*
 * Wraps the partner program add payload under one named JSON key.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

@Keep
data class LoyaltyProgramsAddRequest(
    val addPartnerFFProgramsRequest: AddPartnerFFProgramsRequest
)

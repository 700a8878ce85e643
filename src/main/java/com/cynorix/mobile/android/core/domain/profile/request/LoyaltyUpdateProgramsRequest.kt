/*
 * Wraps the partner program update payload under one named JSON key.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

@Keep
data class LoyaltyUpdateProgramsRequest(
    val updatePartnerFFProgramsRequest: UpdatePartnerFFProgramsRequest
)

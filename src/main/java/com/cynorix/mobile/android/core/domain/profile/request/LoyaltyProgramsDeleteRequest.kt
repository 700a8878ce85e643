/*
 * Wraps the partner program delete payload under one named JSON key.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LoyaltyProgramsDeleteRequest(

    @Expose
    val deletePartnerFFProgramsRequest: DeletePartnerFFProgramsRequest
)

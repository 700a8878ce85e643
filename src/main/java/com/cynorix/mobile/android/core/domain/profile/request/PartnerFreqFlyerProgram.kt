package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A partner frequent flyer program of the member; actionCode says add, update or delete. */
@Keep
data class PartnerFreqFlyerProgram(
    @Expose val actionCode: String?,
    @Expose val programCode: String?,
    @Expose val memberNumber: String?,
    @Expose val sequenceNumber: String?,
    @Expose val primaryIndicator: String?,
)

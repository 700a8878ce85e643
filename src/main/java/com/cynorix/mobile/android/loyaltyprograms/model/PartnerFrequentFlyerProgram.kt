package com.cynorix.mobile.android.loyaltyprograms.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A partner frequent flyer program in the legacy request shape: the sequence number comes before
 * the member number, unlike PartnerFreqFlyerProgram. actionCode says add, update or delete.
 */
@Keep
data class PartnerFrequentFlyerProgram(
    @Expose val actionCode: String?,
    @Expose val programCode: String?,
    @Expose val sequenceNumber: String?,
    @Expose val memberNumber: String?,
    @Expose val primaryIndicator: String?
)

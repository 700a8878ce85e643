package com.cynorix.mobile.android.loyaltyprograms.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The member's program change in the legacy request shape.
 */
@Keep
data class PartnerFrequentFlyerProgramsRequest(
    @Expose val skymilesNumber: String?,
    @Expose val partnerFrequentFlyerProgram: PartnerFrequentFlyerProgram
)

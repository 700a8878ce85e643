package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UpdatePartnerFFProgramsRequest(
    @Expose val partnerFreqFlyerPrograms: List<PartnerFreqFlyerProgram>,
    @Expose val skymilesNumber: String,
)

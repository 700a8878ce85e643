/*
 * Request body pairing a list of PartnerFreqFlyerProgram entries with a required skymilesNumber.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class AddPartnerFFProgramsRequest(
    @Expose
    val partnerFreqFlyerPrograms: List<PartnerFreqFlyerProgram>,
    @Expose
    val skymilesNumber: String
)

package com.cynorix.mobile.android.core.domain.baggageservice.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A filed claim as read back: its number, status, address, bags and contact. */
@Keep
data class ClaimFileRetrievalResponse(
    @Expose val worldTracerNumber: String = "",
    @Expose val reportStatus: String = "",
    @Expose val permanentAddress: List<String?> = emptyList(),
    @Expose val bags: List<ClaimBag> = emptyList(),
    @Expose val contactInfo: ClaimContactInfo = ClaimContactInfo(),
)

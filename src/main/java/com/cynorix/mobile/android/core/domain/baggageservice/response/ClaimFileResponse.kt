package com.cynorix.mobile.android.core.domain.baggageservice.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Answer to a filed claim: its WorldTracer file reference and the links of the confirmation text. */
@Keep
data class ClaimFileResponse(
    @Expose val fileReferenceNumber: String? = null,
    @Expose val links: List<Link>? = null,
)

package com.cynorix.mobile.android.core.domain.baggageservice.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the call that reads a filed claim back, by the WorldTracer file reference. */
@Keep
data class ClaimFileRetrievalRequest(
    @Expose val lastName: String,
    @Expose val worldTracerFileReferenceNum: String,
)

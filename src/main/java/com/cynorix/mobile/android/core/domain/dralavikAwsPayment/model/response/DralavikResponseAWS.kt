package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.response

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Result of an eDocument search: the documents found.
 */
@Keep
data class DralavikResponseAWS(
    @field:Expose
    @field:SerializedName(value = "customerIssuedDocumentSummaries", alternate = ["accountableDocuments"])
    val customerIssuedDocumentSummaries: List<DralavikResponseModel>? = null,
)

package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Either key fills dralavikResponseModels. If both appear, Gson keeps the last one read.
 */
@Keep
data class DralavikResponseModelList(
    @SerializedName(
        value = "customerIssuedDocumentSummaries",
        alternate = ["accountableDocuments"]
    )
    @Expose val dralavikResponseModels: List<DralavikResponseModel>, @Expose val passengerReferenceId: Int
)

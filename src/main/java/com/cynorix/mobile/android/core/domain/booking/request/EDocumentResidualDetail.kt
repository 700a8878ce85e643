package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class EDocumentResidualDetail(

    @Expose
    val amount: Double,

    @Expose
    val documentInfo: EDocumentInfo

)

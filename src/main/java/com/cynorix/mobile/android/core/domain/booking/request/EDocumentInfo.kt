package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class EDocumentInfo (

    @Expose
    val nameInfo: EdocPersonName,

    @Expose
    val documentNumber :String,

    @Expose
    val documentExpirationDate: String,

    @Expose
    val typeCode: String,

    @Expose
    val ticketDesignator: String
)

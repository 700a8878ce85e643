package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Set when only part of a seat save or purchase went through; shown to the user as an error. */
@Keep
data class AdvisoryMessage(
    @Expose val errorCode: String? = null,
    @Expose val errorHeader: String? = null,
    @Expose val errorMessage: String? = null
)

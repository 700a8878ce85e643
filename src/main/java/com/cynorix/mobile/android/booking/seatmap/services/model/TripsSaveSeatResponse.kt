package com.cynorix.mobile.android.booking.seatmap.services.model

import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.AdvisoryMessage
import com.google.gson.annotations.Expose

/**
 * Gson fills this reflectively, so a missing transactionStatus can still arrive as null.
 */
data class TripsSaveSeatResponse (
    @Expose val transactionStatus: String,
    @Expose val advisoryMessage: AdvisoryMessage? = null
)

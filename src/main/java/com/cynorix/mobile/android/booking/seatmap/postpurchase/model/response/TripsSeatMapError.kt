/*
 * Error details Gson fills from a failed seat call, with every field optional and null by default.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class TripsSeatMapError(
        @Expose
        val errorCode: String? = null,
        @Expose
        val errorHeader: String? = null,
        @Expose
        val errorMessage: String? = null
)

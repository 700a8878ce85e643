/*
 * Top-level response whose only field nests a PassengerInfoResponse carrying the status.
 */
package com.cynorix.mobile.android.core.domain.paxinfo.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PaxInfoResponse(
    @Expose
    val passengerInfoResponse : PassengerInfoResponse

)

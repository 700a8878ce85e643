/*
 * Gson-mapped status string, wrapped by PaxInfoResponse in its passengerInfoResponse field.
 */
package com.cynorix.mobile.android.core.domain.paxinfo.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PassengerInfoResponse(
    @Expose
    val status:String
)

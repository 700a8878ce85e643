/*
 * Wraps the error body of a purchase response; Gson accepts it under the "error", "apiError" or
 * "paymentError" key.
 */
package com.cynorix.mobile.android.booking.model.custom

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class PurchaseError(
    @Expose
    @SerializedName(
        value = "error",
        alternate = ["apiError", "paymentError"]
    )
    val error: Error?
)

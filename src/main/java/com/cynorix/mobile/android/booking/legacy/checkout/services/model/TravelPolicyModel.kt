/*
 * Holds a travel policy's reference number, read from and written to the JSON key referenceNumber,
 * and marked ProguardJsonMappable.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TravelPolicyModel(
    @SerializedName("referenceNumber")
    @Expose
    val referenceNumber: String
) : ProguardJsonMappable

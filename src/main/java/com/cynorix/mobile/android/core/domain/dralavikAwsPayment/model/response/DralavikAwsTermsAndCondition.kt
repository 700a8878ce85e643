package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.response

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditionsDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Terms and conditions of one eDocument, as `dralavik/termsAndConditions` returns them.
 */
@Keep
data class DralavikAwsTermsAndCondition(
    @field:Expose
    @field:SerializedName("classOfServiceDesc")
    val classOfServiceDescription: String? = null,
    @field:Expose
    @field:SerializedName("enciTermsAndConditionsDetails")
    val edocTermsAndConditionsDetails: EdocTermsAndConditionsDetails? = null,
)

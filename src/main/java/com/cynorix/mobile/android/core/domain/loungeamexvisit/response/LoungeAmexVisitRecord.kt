package com.cynorix.mobile.android.core.domain.loungeamexvisit.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Club visits of one co-brand card this year: the allotment, the visits used and whether the
 * spending threshold for unlimited visits is met.
 */
@Keep
data class LoungeAmexVisitRecord(
    @field:Expose val affiliationId: String? = null,
    @field:Expose val loyaltyMemberId: String? = null,
    @field:Expose val cardNumber: String? = null,
    @field:Expose val affiliationTypeCode: String? = null,
    @field:Expose val affiliationTypeDesc: String? = null,
    @field:Expose val annualVisitAllotment: Int? = null,
    @field:Expose val visitsUsed: Int? = null,
    @field:Expose val thresholdMetInd: Boolean? = null,
    @field:Expose val visitScaleInd: String? = null,
    @field:Expose val reportDateTime: Long? = null,
    @field:Expose val creditCardName: String? = null,
    @field:Expose val creditCardImageUrl: String? = null,
)

package com.cynorix.mobile.android.loyaltyprograms.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The response of the loyalty programs info service.
 */
@Keep
data class GetInfoResponseWrapper(
    @Expose val infoResponse: InfoResponse = InfoResponse()
) {
    @Keep
    data class InfoResponse(
        @Expose val loyaltyProgramInfoList: List<LoyaltyProgramInfo> = emptyList()
    )
}

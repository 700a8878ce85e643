package com.cynorix.mobile.android.core.domain.googlewallet.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Response carrying the Google Wallet Boarding Pass Token result
 */
@Keep
data class GoogleWalletBoardingPassTokenResponse(
    @Expose val result: String,
    @Expose val statusCode: Int,
)

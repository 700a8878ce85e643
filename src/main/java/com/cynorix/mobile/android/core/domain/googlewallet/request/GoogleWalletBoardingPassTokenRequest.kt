package com.cynorix.mobile.android.core.domain.googlewallet.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element

/**
 * Request body used to fetch the Google Wallet Boarding Pass Token
 */
@Keep
data class GoogleWalletBoardingPassTokenRequest(
    @Element private val confirmationNumber: String,
    @Element private val originAirportCode: String,
    @Element private val customerId: String,
    @Element private val flightNumber: String,
    @Element private val isClearCache: Boolean? = null
)

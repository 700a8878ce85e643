/*
 * Wraps a Google Wallet boarding pass token body in an AirlineRequest, fixing the domain,
 * endpoint, one extra header and a backoff flag for the request layer to read.
 */
package com.cynorix.mobile.android.core.domain.googlewallet

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.googlewallet.request.GoogleWalletBoardingPassTokenRequest

/**
 * An airline request object to fetch the Google Wallet Boarding Pass Token
 */
class BoardingPassTokenAirlineRequest(
    googleWalletBoardingPassTokenRequest: GoogleWalletBoardingPassTokenRequest,
) : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("aws_mobile_private")
    override val body: GoogleWalletBoardingPassTokenRequest = googleWalletBoardingPassTokenRequest
    override val endpoint = "checkin/googlewallet/v1/wallet"
    /**
     * The only header this request adds; it is the same constant map for every instance.
     */
    override val headers: Map<String, String> = mapOf("response-json" to "true")
    override val enableBackoff: Boolean = true
}

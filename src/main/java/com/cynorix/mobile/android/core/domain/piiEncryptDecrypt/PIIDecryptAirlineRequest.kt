/*
 * Describes a decrypt call in the encrypt_decrypt domain: the constructor token is wrapped in a
 * PIIDecryptRequest body and sent to the decrypt endpoint with a fixed GUEST authorization header.
 */
package com.cynorix.mobile.android.core.domain.piiEncryptDecrypt

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.piiEncryptDecrypt.request.PIIDecryptRequest

internal class PIIDecryptAirlineRequest(token: String) : AirlineRequest {

    override val domainIdentifier = DomainIdentifier("encrypt_decrypt")
    override val endpoint = "decrypt"
    override val body = accountActivityRequest(token)
    override val headers = mapOf("Authorization" to "GUEST")
    override val timeout: Long = 5000L

    companion object {
        /**
         * The token goes into the body unchanged as its only field.
         */
        fun accountActivityRequest(token: String) = PIIDecryptRequest(
            token = token
        )
    }

}

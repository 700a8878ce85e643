/*
 * Holds a device fingerprint and an optional encryptedToken, without the Simple XML annotations
 * the other request classes use.
 */
package com.cynorix.mobile.android.core.domain.authentication.request

import androidx.annotation.Keep

@Keep
data class SubmitDeviceInformationRequest(
    private val fingerprint: String,
    private val encryptedToken: String? = null
)

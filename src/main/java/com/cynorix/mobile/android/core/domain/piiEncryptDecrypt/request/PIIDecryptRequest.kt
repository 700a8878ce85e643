/*
 * Holds the token sent as the body of the decrypt call.
 */
package com.cynorix.mobile.android.core.domain.piiEncryptDecrypt.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PIIDecryptRequest(
    @Expose val token: String
)

/*
 * Carries a first name, last name and confirmation number, each an exposed String field.
 */
package com.cynorix.mobile.android.core.domain.piiEncryptDecrypt.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PIIDecryptResponse(
    @Expose val firstName: String,
    @Expose val lastName: String,
    @Expose val confirmationNo: String
)

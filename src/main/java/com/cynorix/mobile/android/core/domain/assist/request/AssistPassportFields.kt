package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Passport document fields
 */
@Keep
data class AssistPassportFields(
    @Expose val firstName: String,
    @Expose val lastName: String,
    @Expose val middleName: String,
    @Expose val birthDate: String,
    @Expose val gender: String,
    @Expose val nationality: String,
    @Expose val countryOfResidence: String,
    @Expose val documentNumber: String,
    @Expose val documentType: String,
    @Expose val expirationDate: String,
    @Expose val documentIssuedDate: String,
    @Expose val issueCountryCode: String,
    @Expose val verified: String
)

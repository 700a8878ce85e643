package com.cynorix.mobile.android.core.domain.checkin.traveldocs.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A travel document as entered or scanned (entryMethod) for check-in. */
@Keep
data class IdentityDocument(
    @Expose val type: String?,
    @Expose val firstName: String?,
    @Expose val middleName: String?,
    @Expose val lastName: String?,
    @Expose val dateOfBirth: String?,
    @Expose val gender: Gender?,
    @Expose val documentNumber: String?,
    @Expose val expirationDate: String?,
    @Expose val issuingCountry: IssuingCountry?,
    @Expose val nationality: Nationality?,
    @Expose val countryOfResidence: CountryOfResidence?,
    @Expose val entryMethod: String?,
)

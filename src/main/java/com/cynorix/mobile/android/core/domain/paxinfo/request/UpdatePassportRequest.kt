package com.cynorix.mobile.android.core.domain.paxinfo.request

import androidx.annotation.Keep
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/** The passport to store, in the legacy (XML) managePaxInfo request. */
@Root(name = "updatePassport")
@Keep
data class UpdatePassportRequest(
    @field:Attribute(name = "airlineCode") val airlineCode: String,
    @field:Attribute(name = "firstName", required = false) val firstName: String?,
    @field:Attribute(name = "middleName", required = false) val middleName: String?,
    @field:Attribute(name = "lastName", required = false) val lastName: String?,
    @field:Attribute(name = "issuingCountry", required = false) val issuingCountry: String?,
    @field:Attribute(name = "expirationDate", required = false) val expirationDate: String?,
    @field:Attribute(name = "passportNumber", required = false) val passportNumber: String?,
    @field:Attribute(name = "gender", required = false) val gender: String?,
    @field:Attribute(name = "dateOfBirth", required = false) val dateOfBirth: String?,
    @field:Attribute(name = "citizenship", required = false) val citizenship: String?,
    @field:Attribute(name = "countryOfResidence", required = false) val countryOfResidence: String?,
)

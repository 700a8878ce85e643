package com.cynorix.mobile.android.core.domain.paxinfo.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A passport to store on the member's trips, with how long it stays valid. */
@Keep
data class PassportInfoDO(
    @Expose val passportNumber: String?,
    @Expose val expirationDate: String?,
    @Expose val dateOfBirth: String?,
    @Expose val genderCode: String?,
    @Expose val citizenshipCountryCode: String?,
    @Expose val residenceCountryCode: String?,
    @Expose val issuingCountryCode: String?,
    @Expose val verifiedIndicator: String?,
    @Expose val daysToExpire: String?,
    @Expose val expirationStatus: String?,
    @Expose val name: Name?,
)

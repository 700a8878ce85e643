package com.cynorix.mobile.android.core.domain.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The member's Secure Flight data: name, gender and birth date as on the travel document, and
 * the government numbers (Known Traveler, redress).
 */
@Keep
data class GetSecureFlightPassenger(
    @Expose val secureFlightPassenger: SecureFlightPassenger,
    @Expose val governmentNums: List<GovernmentNum>? = null,
) {
    @Keep
    data class SecureFlightPassenger(
        @Expose val name: SecureFlightName,
        @Expose val genderCode: String? = null,
        @Expose val birthDate: String? = null,
    )

    @Keep
    data class SecureFlightName(
        @Expose val firstName: String? = null,
        @Expose val lastName: String? = null,
        @Expose val middleName: String? = null,
        @Expose val namePrefix: String? = null,
        @Expose val nameSuffix: String? = null,
    )

    @Keep
    data class GovernmentNum(
        @Expose val knownTravelerNum: String? = null,
        @Expose val redressNum: String? = null,
    )
}

package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import org.simpleframework.xml.Attribute

/**
 * Emergency contact as the legacy (XML) manage-profile request carries it.
 */
@Keep
data class LegacyEmergencyContactRequest(
    @field:Attribute(name = "firstName", required = false) val firstName: String?,
    @field:Attribute(name = "lastName", required = false) val lastName: String?,
    @field:Attribute(name = "phoneNumber", required = false) val phoneNumber: String?,
    @field:Attribute(name = "countryCd", required = false) val countryCode: String?,
)

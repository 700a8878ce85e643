package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class EmergencyContactRequest(
    @Expose val firstName: String?,
    @Expose val lastName: String?,
    @Expose val phoneNumber: String?,
    @Expose val countryCode: String?,
)

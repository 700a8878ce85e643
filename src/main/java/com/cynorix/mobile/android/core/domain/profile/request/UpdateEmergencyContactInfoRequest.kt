package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UpdateEmergencyContactInfoRequest(
    @Expose val customerId: String?,
    @Expose val emergencyContact: EmergencyContactRequest,
)

package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the manage-profile call that changes the emergency contact.
 */
@Keep
data class UpdateEmergencyContactRequest(
    @Expose val updateEmergencyContactRequest: UpdateEmergencyContactInfoRequest,
)

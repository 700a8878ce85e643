package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A password change of the manage-profile call. */
@Keep
data class UpdatePasswordRequest(
    @Expose val currentPassword: String?,
    @Expose val newPassword: String?,
)

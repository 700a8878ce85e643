package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UpdateUsernameRequest(
    @Expose val userName: String,
)

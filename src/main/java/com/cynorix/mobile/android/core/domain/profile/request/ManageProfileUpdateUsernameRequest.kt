/*
 * Wraps the username update payload under one named JSON key for serialization.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ManageProfileUpdateUsernameRequest(
    @Expose
    val updateUsernameRequest: UpdateUsernameRequest
)

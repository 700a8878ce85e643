/*
 * Wraps a single ManageProfileUsernameResponse field marked for Gson, and it does not implement
 * Parcelable.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UsernameResponse(
    @Expose
    val manageProfileResponse: ManageProfileUsernameResponse
)

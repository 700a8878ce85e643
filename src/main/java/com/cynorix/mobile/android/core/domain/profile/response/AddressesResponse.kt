package com.cynorix.mobile.android.core.domain.profile.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Answer of the manage-profile endpoint to this change: its status.
 */
@Keep
data class AddressesResponse(@Expose val manageProfileResponse: ManageProfileUsernameResponse? = null)

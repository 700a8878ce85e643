package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The phones of a manage-profile phone change. */
@Keep
data class PhoneListRequest(
    @Expose val profileId: String?,
    @Expose val phoneList: List<PhoneList>?,
)

package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One phone of a manage-profile phone change; actionCode says add, update or delete. */
@Keep
data class PhoneList(
    @Expose val actionCode: String?,
    @Expose val phoneId: String?,
    @Expose val location: String?,
    @Expose val deviceType: String?,
    @Expose val areaCode: String?,
    @Expose val phoneNumber: String?,
    @Expose val countryCode: String?,
)

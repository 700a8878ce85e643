package com.cynorix.mobile.android.core.domain.paxinfo.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the trips call that stores a member's passport. */
@Keep
data class UpdatePassportInfoRequest(
    @Expose val skyMilesNumber: String?,
    @Expose val userId: String?,
    @Expose val passportInfo: PassportInfoDO,
)

package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class OciResponse(
    @Expose val retrieveComplimentaryUpgradeResponseList: List<RetrieveComplimentaryUpgradeResponse>,
    /** "SUCCESS" when the upgrades could be read. */
    @Expose val status: String? = null,
)

package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The complimentary upgrades offered, by flight segment. */
@Keep
data class GetComplimentaryUpgradeResponse(
    @Expose val ociResponse: OciResponse,
)

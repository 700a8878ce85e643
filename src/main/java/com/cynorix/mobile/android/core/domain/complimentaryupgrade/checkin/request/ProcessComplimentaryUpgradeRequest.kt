package com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Body of the check-in process upgrade call.
 */
@Keep
@Root(name = "processComplimentaryUpgradeRequest")
data class ProcessComplimentaryUpgradeRequest(
    @field:Element
    val requestInfo: ProcessComplimentaryUpgradeRequestInfo,

    @field:Element
    val complimentaryUpgradeRequest: ComplimentaryUpgradeRequest
)

package com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element

/**
 * A cabin chosen for a complimentary upgrade: its product code and, when the cabin offers seat
 * options, the key of the chosen one ("" when none is chosen, null when there are none).
 */
@Keep
data class UpgradeOptionRequest(
    @field:Element(required = false)
    val upgradeOptionKey: String?,

    @field:Element(required = false)
    val productCode: String?
)

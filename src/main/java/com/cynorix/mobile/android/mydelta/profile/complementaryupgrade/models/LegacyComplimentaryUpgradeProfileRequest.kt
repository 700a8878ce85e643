/*
 * Serializes as a manageProfileRequest root holding requestInfo and the cabin preference update,
 * both required constructor arguments, so neither can be null.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "manageProfileRequest")
@Keep
data class LegacyComplimentaryUpgradeProfileRequest (
    @field:Element
    val requestInfo: RequestInfo,
    @field:Element
    var updateCabinUpgradePreferences: LegacyUpdateCabinUpgradePreferences

)

/*
 * Lists the cabin preferences sent in an update.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models

import androidx.annotation.Keep
import org.simpleframework.xml.ElementList

@Keep
data class LegacyUpdateCabinUpgradePreferences(
    @field:ElementList(inline = true, type = CabinUpgradePreference::class)
    var cabinUpgradePreference: List<CabinUpgradePreference>? = null

)
